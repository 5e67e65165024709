/*
 * Mirrors PWProvider for clients of a bound service, except that the transaction methods take no
 * listener: results go to listeners registered beforehand through the add methods.
 * initializeProvider has to come first, and most provider-backed methods declare
 * PWProviderNotInitializedException for calls made before it.
 */
package com.mobile.connect.service;

import com.mobile.connect.PWConnect;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.exception.PWProviderNotInitializedException;
import com.mobile.connect.listener.PWTokenObtainedListener;
import com.mobile.connect.listener.PWTransactionListener;
import com.mobile.connect.listener.PWTransactionStatusListener;
import com.mobile.connect.payment.PWAccountFactory;
import com.mobile.connect.payment.PWPaymentParams;
import com.mobile.connect.payment.PWPaymentParamsFactory;
import com.mobile.connect.provider.PWTransaction;

/**
 * What a client gets when binding {@link PWConnectService}: provider set-up, transactions and listener
 * registration. Transaction results are handed to the registered listeners.
 */
public interface PWProviderBinder {

    void initializeProvider(PWConnect.PWProviderMode providerMode, String profileToken, String applicationId)
        throws PWException;

    void addTransactionListener(PWTransactionListener transactionListener);

    void removeTransactionListener(PWTransactionListener transactionListener);

    void addTransactionStatusListener(PWTransactionStatusListener transactionStatusListener);

    void removeTransactionStatusListener(PWTransactionStatusListener transactionStatusListener);

    /**
     * Needed to receive the token from obtainToken, because PWTransactionListener callbacks have
     * no token parameter.
     */
    void addTokenObtainedListener(PWTokenObtainedListener tokenObtainedListener);

    void removeTokenObtainedListener(PWTokenObtainedListener tokenObtainedListener);

    PWConnect.PWProviderMode getProviderMode() throws PWProviderNotInitializedException;

    PWPaymentParamsFactory getPaymentParamsFactory() throws PWProviderNotInitializedException;

    PWAccountFactory getAccountFactory() throws PWProviderNotInitializedException;

    void createAndRegisterDebitTransaction(PWPaymentParams paymentParams)
        throws PWProviderNotInitializedException, PWException;

    void createAndRegisterPreauthorizationTransaction(PWPaymentParams paymentParams)
        throws PWProviderNotInitializedException, PWException;

    /**
     * preauthorizeTransactionID plays the role of PWProvider's parentTransactionIdentifier: the
     * preauthorization being captured.
     */
    void createAndRegisterCaptureTransaction(PWPaymentParams paymentParams, String preauthorizeTransactionID)
        throws PWProviderNotInitializedException, PWException;

    /**
     * Declares only PWException, but PWProviderNotInitializedException is a subclass of it, so
     * catching PWException also covers a call made before initialization; the same holds for
     * obtainToken.
     */
    void createAndRegisterObtainTokenTransaction(PWPaymentParams paymentParams) throws PWException;

    void debitTransaction(PWTransaction transaction) throws PWProviderNotInitializedException, PWException;

    void preauthorizeTransaction(PWTransaction transaction) throws PWProviderNotInitializedException, PWException;

    void captureTransaction(PWTransaction transaction) throws PWProviderNotInitializedException, PWException;

    void obtainToken(PWTransaction transaction) throws PWException;

    /**
     * Returns nothing; the status arrives through the registered transaction status listeners.
     */
    void checkTransactionStatus(String transactionId) throws PWProviderNotInitializedException, PWException;
}
