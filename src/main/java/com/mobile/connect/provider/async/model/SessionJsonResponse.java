/*
 * Parses the JSON reply to a registration call into plain string fields: the transaction group
 * identifier, the processor session identifier and date, and the processing type. Unlike the
 * status response, no value is converted or checked for the text "null"; each one is stored as
 * returned.
 */
package com.mobile.connect.provider.async.model;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionJsonResponse {

    private String _mobileIdentifier;

    private String _sessionIdentifier;

    private String _sessionDate;

    private String _processingType;

    public String getMobileIdentifier() {
        return _mobileIdentifier;
    }

    public void setMobileIdentifier(String mobileIdentifier) {
        this._mobileIdentifier = mobileIdentifier;
    }

    public String getSessionIdentifier() {
        return _sessionIdentifier;
    }

    public void setSessionIdentifier(String sessionIdentifier) {
        this._sessionIdentifier = sessionIdentifier;
    }

    public String getSessionDate() {
        return _sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this._sessionDate = sessionDate;
    }

    public String getProcessingType() {
        return _processingType;
    }

    public void setProcessingType(String processingType) {
        this._processingType = processingType;
    }

    /**
     * A missing status key or any JSON error, including an absent data object or any of its four
     * keys, throws the registering-response error; a status other than "ok" throws the malformed
     * error instead.
     */
    public static SessionJsonResponse parseJson(String data) throws PWException {
        try {
            JSONObject json = new JSONObject(data);
            if (!json.has("status")) {
                throw new PWException(PWError._getConnectionIllegalResponseRegistering());
            }

            String status = json.getString("status");
            if (!status.equals("ok")) {
                throw new PWException(PWError._getMissingMalformedError(""));
            }

            json = json.getJSONObject("data");
            SessionJsonResponse sjr = new SessionJsonResponse();
            sjr.setMobileIdentifier(json.getString("transactionGroupIdentifier"));
            sjr.setSessionIdentifier(json.getString("processorSessionIdentifier"));
            sjr.setSessionDate(json.getString("processorSessionDate"));
            // The processing type stays a raw string here, not a provider mode.
            sjr.setProcessingType(json.getString("processingType"));

            return sjr;

        } catch (JSONException e) {
            throw new PWException(PWError._getConnectionIllegalResponseRegistering());
        }
    }
}
