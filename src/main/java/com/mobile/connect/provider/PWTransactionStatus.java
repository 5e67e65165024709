package com.mobile.connect.provider;

/**
 * The state a transaction is in on the server, as returned by a status query.
 */
public interface PWTransactionStatus {

    String getMobileIdentifier();

    /**
     * Same enum a local PWTransaction carries, so the two states can be compared directly.
     */
    PWTransactionState getTransactionState();
}
