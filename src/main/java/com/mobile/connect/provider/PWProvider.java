/*
 * Runs payment transactions in two calls: a createAndRegister method turns payment params into a
 * registered PWTransaction, and a second method carries that transaction out. Debit,
 * preauthorization, capture and token payments each have such a pair reporting to a
 * PWTransactionListener, while status queries report to their own listener. The three getters
 * expose the mode and the factories that build the inputs.
 */
package com.mobile.connect.provider;

import com.mobile.connect.PWConnect;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.listener.PWTokenObtainedListener;
import com.mobile.connect.listener.PWTransactionListener;
import com.mobile.connect.listener.PWTransactionStatusListener;
import com.mobile.connect.payment.PWAccountFactory;
import com.mobile.connect.payment.PWPaymentParams;
import com.mobile.connect.payment.PWPaymentParamsFactory;

/**
 * Creates, registers and executes transactions; results go to the given listeners.
 */
public interface PWProvider {

    PWConnect.PWProviderMode getProviderMode();

    PWPaymentParamsFactory getPaymentParamsFactory();

    PWAccountFactory getAccountFactory();

    void createAndRegisterDebitTransaction(PWPaymentParams paymentParams, PWTransactionListener transactionListener)
        throws PWException;

    void createAndRegisterPreauthorizationTransaction(PWPaymentParams paymentParams,
                                                      PWTransactionListener transactionListener) throws PWException;

    /**
     * parentTransactionIdentifier names the earlier transaction being captured, such as a
     * preauthorization.
     */
    void createAndRegisterCaptureTransaction(PWPaymentParams paymentParams, String parentTransactionIdentifier,
                                             PWTransactionListener transactionListener) throws PWException;

    void createAndRegisterObtainTokenTransaction(PWPaymentParams paymentParams,
                                                 PWTransactionListener transactionListener) throws PWException;

    void debitTransaction(PWTransaction transaction, PWTransactionListener transactionListener) throws PWException;

    void preauthorizeTransaction(PWTransaction transaction, PWTransactionListener transactionListener)
        throws PWException;

    void captureTransaction(PWTransaction transaction, PWTransactionListener transactionListener) throws PWException;

    /**
     * Only this method takes a second listener: the token goes to PWTokenObtainedListener, since
     * PWTransactionListener callbacks have no token parameter.
     */
    void obtainTokenTransaction(PWTransaction transaction, PWTransactionListener transactionListener,
                                PWTokenObtainedListener tokenListener) throws PWException;

    /**
     * Keyed by the mobile identifier that a PWTransaction carries, not by a processor identifier.
     */
    void queryTransactionStatus(String mobileIdentifier, PWTransactionStatusListener transactionStatusListener)
        throws PWException;
}
