/*
 * Holds one payment transaction: its parameters, provider name, mobile and processor identifiers,
 * processor date, session identifier and state. createTransaction validates the parameters before
 * building an instance in state INITIALIZED_NOT_PROCESSED, and callers then fill in identifiers
 * and advance the state through setters. It implements Parcelable so it can travel in an Android
 * Parcel, which means writeToParcel and the private Parcel constructor must keep the same field
 * order.
 */
package com.mobile.connect.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.PWCurrency;
import com.mobile.connect.payment.PWPaymentParams;

public class Transaction implements PWTransaction {
    private String _providerName;
    private String _sessionIdentifier;
    private PWPaymentParams _paymentParams;
    private String _mobileIdentifier;
    private String _processorUniqueIdentifier;
    private String _processorReferenceToIdentifier;
    private String _processorShortIdentifier;
    private String _processorDate;
    private PWTransactionState _transactionState;

    /**
     * Checks in order that the params are non-null, the amount is zero or more and a currency is
     * set; the first failed check throws PWException and no transaction is built. An amount of 0
     * passes.
     */
    static Transaction createTransaction(final PWPaymentParams paymentParams,
                                         final String providerName, final String mobileIdentifier) throws PWException {
        PWException.checkNotNull(paymentParams, PWError._getPaymentParamAccountHolderError());
        PWException.checkArgument(paymentParams.getAmount() >= 0, PWError._getPaymentParamAmountLowerZeroError());
        PWException.checkNotNull(paymentParams.getCurrency(), PWError._getPaymentParamError("currency"));

        return new Transaction(paymentParams, providerName, mobileIdentifier);
    }

    /**
     * Every field stays null, including the state, so getState returns null. writeToParcel needs a
     * state set first because it writes the state's ordinal.
     */
    public static Transaction dummyTransaction() {
        return new Transaction();
    }

    /**
     * The session identifier, processor fields and date start null and are filled in through the
     * setters.
     */
    protected Transaction(PWPaymentParams
                                  paymentParams, String providerName, String mobileIdentifier) {
        _paymentParams = paymentParams;
        this._providerName = providerName;
        this._mobileIdentifier = mobileIdentifier;
        this._transactionState = PWTransactionState.INITIALIZED_NOT_PROCESSED;

    }

    protected Transaction() {
    }

    public String getProviderName() {
        return _providerName;
    }

    public String getSessionIdentifier() {
        return _sessionIdentifier;
    }

    public void setSessionIdentifier(final String sessionIdentifier) {
        this._sessionIdentifier = sessionIdentifier;
    }

    public PWPaymentParams getPaymentParams() {
        return _paymentParams;
    }

    public PWTransactionState getState() {
        return _transactionState;
    }

    @Override
    public String getMobileIdentifier() {
        return _mobileIdentifier;
    }

    @Override
    public void setMobileIdentifier(String identifier) {
        this._mobileIdentifier = identifier;
    }

    @Override
    public String getProcessorUniqueIdentifier() {
        return _processorUniqueIdentifier;
    }

    @Override
    public void setProcessorUniqueIdentifier(String identifier) {
        this._processorUniqueIdentifier = identifier;
    }

    @Override
    public String getProcessorReferenceToIdentifier() {
        return _processorReferenceToIdentifier;
    }

    @Override
    public void setProcessorReferenceToIdentifier(String identifier) {
        this._processorReferenceToIdentifier = identifier;
    }

    @Override
    public String getProcessorShortIdentifier() {
        return _processorShortIdentifier;
    }

    @Override
    public void setProcessorShortIdentifier(String identifier) {
        this._processorShortIdentifier = identifier;
    }

    @Override
    public String getProcessorDate() {
        return _processorDate;
    }

    @Override
    public void setProcessorDate(String date) {
        this._processorDate = date;
    }

    public void setTransactionState(final PWTransactionState transactionState) {
        this._transactionState = transactionState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcel values are read back by position, so this order must match the Parcel constructor
        // exactly. The state goes out as its ordinal, so reordering the PWTransactionState
        // constants changes what a written ordinal reads back as.
        out.writeParcelable(_paymentParams, 0);
        out.writeString(_providerName);
        out.writeString(_mobileIdentifier);
        out.writeString(_processorUniqueIdentifier);
        out.writeString(_processorReferenceToIdentifier);
        out.writeString(_processorShortIdentifier);
        out.writeInt(_transactionState.ordinal());
        out.writeString(_processorDate);
        out.writeString(_sessionIdentifier);
    }

    private Transaction(Parcel in) {
        // The parcelled payment params class is resolved through PWCurrency's class loader; the
        // read order mirrors writeToParcel.
        _paymentParams = in.readParcelable(PWCurrency.class.getClassLoader());
        _providerName = in.readString();
        _mobileIdentifier = in.readString();
        _processorUniqueIdentifier = in.readString();
        _processorReferenceToIdentifier = in.readString();
        _processorShortIdentifier = in.readString();
        // Turns the written ordinal back into the enum, so ordinal 0 gives the first declared
        // constant. An ordinal outside the range throws ArrayIndexOutOfBoundsException.
        _transactionState = PWTransactionState.values()[in.readInt()];
        _processorDate = in.readString();
        _sessionIdentifier = in.readString();
    }

    /**
     * Creator that the Android Parcel framework uses to rebuild transactions; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<Transaction> CREATOR
            = new Parcelable.Creator<Transaction>() {
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
