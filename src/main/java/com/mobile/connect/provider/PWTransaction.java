/*
 * Payment params and session identifier have only getters, while state, mobile identifier and the
 * processor's identifiers and date have setters, so they can be set after the transaction object
 * exists.
 */
package com.mobile.connect.provider;

import android.os.Parcelable;

import com.mobile.connect.payment.PWPaymentParams;

/**
 * A payment transaction, created by a {@link PWProvider} and filled in from the server's responses.
 */
public interface PWTransaction extends Parcelable {

    PWPaymentParams getPaymentParams();

    PWTransactionState getState();

    void setTransactionState(PWTransactionState transactionState);

    String getSessionIdentifier();

    /**
     * The key that PWProvider.queryTransactionStatus expects.
     */
    String getMobileIdentifier();

    void setMobileIdentifier(String identifier);

    String getProcessorUniqueIdentifier();

    void setProcessorUniqueIdentifier(String identifier);

    String getProcessorReferenceToIdentifier();

    void setProcessorReferenceToIdentifier(String identifier);

    String getProcessorShortIdentifier();

    void setProcessorShortIdentifier(String identifier);

    String getProcessorDate();

    void setProcessorDate(String date);
}
