/*
 * Turns the JSON body of a transaction status query into an object that holds the transaction
 * group identifier, the provider mode and a transaction state. parseJson checks the top-level
 * status and then reads the nested data object. It maps processingType through getMode and
 * transactionType through getState. Any JSON error, missing key or unknown transaction code
 * surfaces as a PWException.
 */
package com.mobile.connect.provider.async.model;

import com.mobile.connect.PWConnect;
import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.provider.PWTransactionState;
import com.mobile.connect.provider.async.TransactionMethod;
import com.mobile.connect.provider.async.TransactionStateValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryStatusReponse {

    private String _mobileIdentifier;

    private PWTransactionState _transactionState;

    private PWConnect.PWProviderMode _providerMode;

    public String getMobileIdentifier() {
        return _mobileIdentifier;
    }

    public void setMobileIdentifier(String mobileIdentifier) {
        this._mobileIdentifier = mobileIdentifier;
    }

    public PWTransactionState getTransactionState() {
        return _transactionState;
    }

    public void setTransactionState(PWTransactionState transactionState) {
        this._transactionState = transactionState;
    }

    public PWConnect.PWProviderMode getProviderMode() {
        return _providerMode;
    }

    public void setProviderMode(PWConnect.PWProviderMode providerMode) {
        this._providerMode = providerMode;
    }

    /**
     * Expects {"status":"ok","data":{...}}, where data carries transactionGroupIdentifier,
     * processingType and transactionType; a missing status key and a status other than "ok" throw
     * different PWError kinds.
     */
    public static QueryStatusReponse parseJson(String data) throws PWException {
        try {
            JSONObject json = new JSONObject(data);
            if (!json.has("status")) {
                throw new PWException(PWError._getConnectionIllegalResponseQueryingStatus());
            }

            String status = json.getString("status");
            if (!status.equals("ok")) {
                throw new PWException(PWError._getMissingMalformedError(""));
            }

            json = json.getJSONObject("data");
            QueryStatusReponse qs = new QueryStatusReponse();
            qs.setMobileIdentifier(json.getString("transactionGroupIdentifier"));

            // The text "null" leaves the provider mode unset, so getProviderMode then returns
            // null.
            if (!json.getString("processingType").equals("null")) {
                qs.setProviderMode(QueryStatusReponse.getMode(json.getString("processingType")));
            }

            // A transactionType of "null" means nothing has been processed yet, so the state
            // becomes INITIALIZED_NOT_PROCESSED instead of one derived from a transaction method.
            if (json.getString("transactionType").equals("null")) {
                qs.setTransactionState(PWTransactionState.INITIALIZED_NOT_PROCESSED);
            } else {
                qs.setTransactionState(QueryStatusReponse.getState(json.getString("transactionType")));
            }

            return qs;

        } catch (JSONException e) {
            throw new PWException(PWError._getConnectionIllegalResponseQueryingStatus());
        }
    }

    private static PWConnect.PWProviderMode getMode(String processingType) {
        PWConnect.PWProviderMode providerMode;
        // Only "live", in any letter case, gives LIVE; every other value, including an empty or
        // unknown one, falls back to TEST.
        if (processingType.equalsIgnoreCase("live")) {
            providerMode = PWConnect.PWProviderMode.LIVE;
        } else {
            providerMode = PWConnect.PWProviderMode.TEST;
        }
        return providerMode;
    }

    private static PWTransactionState getState(String status) throws PWException {
        TransactionMethod method;
        try {
            // An unrecognised payment code raises IllegalArgumentException, which is reported as
            // an illegal status response instead of escaping unchecked.
            method = TransactionMethod.transactionMethodForPaymentCode(status);
        } catch (IllegalArgumentException e) {
            throw new PWException(PWError._getConnectionIllegalResponseQueryingStatus());
        }
        return TransactionStateValidator.getTargetStateForTransactionMethod(method);
    }
}
