/*
 * Pairs a mobile identifier with a transaction state as a mutable value exposed through
 * PWTransactionStatus. The no-argument constructor leaves both null until the setters are called.
 */
package com.mobile.connect.provider;

public class TransactionStatus implements PWTransactionStatus {
    private String _mobileIdentifier;
    private PWTransactionState _transactionState;

    public TransactionStatus() {
    }

    /**
     * Stores both values as given, with no null checks, so either getter may return null.
     */
    public TransactionStatus(final String mobileIdentifier, final PWTransactionState transactionState) {
        this._mobileIdentifier = mobileIdentifier;
        this._transactionState = transactionState;
    }

    @Override
    public String getMobileIdentifier() {
        return _mobileIdentifier;
    }

    @Override
    public PWTransactionState getTransactionState() {
        return _transactionState;
    }

    public void setMobileIdentifier(final String mobileIdentifier) {
        _mobileIdentifier = mobileIdentifier;
    }

    public void setTransactionState(final PWTransactionState transactionState) {
        _transactionState = transactionState;
    }
}
