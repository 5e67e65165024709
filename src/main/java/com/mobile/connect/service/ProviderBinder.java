/*
 * Binder handed out by PWConnectService so a bound client can drive the payment provider the
 * service holds. Listener registration is forwarded to the service's listener sets. Every provider
 * operation first calls checkProvider, so initializeProvider must succeed before anything else.
 * Each transaction call passes the service itself as the callback, so results reach the client
 * only through the listeners added here.
 */
package com.mobile.connect.service;

import android.os.Binder;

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

public class ProviderBinder extends Binder implements PWProviderBinder {

    /**
     * Service whose provider and listener sets every method reads; the binder keeps no state of
     * its own.
     */
    private PWConnectService _service;

    public ProviderBinder(PWConnectService service) {
        this._service = service;
    }

    /**
     * Guard for every provider operation below; without it, a call made before initialization
     * would dereference a null provider.
     */
    private void checkProvider() throws PWProviderNotInitializedException {
        if (_service.getProvider() == null) {
            throw new PWProviderNotInitializedException();
        }
    }

    @Override
    public void initializeProvider(PWConnect.PWProviderMode providerMode, String profileToken, String applicationId)
        throws PWException {
        // The single application id is passed as a one-element varargs array; a PWException from
        // provider creation propagates to the caller, and because the assignment never happens,
        // any earlier provider stays in place.
        _service.initializeProviderWithProfileToken(providerMode, profileToken, applicationId);
    }

    @Override
    public void addTransactionListener(PWTransactionListener transactionListener) {
        _service.addTransactionListener(transactionListener);
    }

    @Override
    public void removeTransactionListener(PWTransactionListener transactionListener) {
        _service.removeTransactionListener(transactionListener);
    }

    @Override
    public void addTransactionStatusListener(PWTransactionStatusListener transactionStatusListener) {
        _service.addTransactionStatusListener(transactionStatusListener);
    }

    @Override
    public void removeTransactionStatusListener(PWTransactionStatusListener transactionStatusListener) {
        _service.removeTransactionStatusListener(transactionStatusListener);
    }

    @Override
    public void addTokenObtainedListener(PWTokenObtainedListener tokenObtainedListener) {
        _service.addTokenObtainedListener(tokenObtainedListener);
    }

    @Override
    public void removeTokenObtainedListener(PWTokenObtainedListener tokenObtainedListener) {
        _service.removeTokenObtainedListener(tokenObtainedListener);
    }

    @Override
    public PWConnect.PWProviderMode getProviderMode() throws PWProviderNotInitializedException {
        // Each getter checks first and then reads the provider anew, so a re-initialization takes
        // effect on the next call.
        checkProvider();
        return _service.getProvider().getProviderMode();
    }

    @Override
    public PWPaymentParamsFactory getPaymentParamsFactory() throws PWProviderNotInitializedException {
        checkProvider();
        return _service.getProvider().getPaymentParamsFactory();
    }

    @Override
    public PWAccountFactory getAccountFactory() throws PWProviderNotInitializedException {
        checkProvider();
        return _service.getProvider().getAccountFactory();
    }

    @Override
    public void createAndRegisterDebitTransaction(PWPaymentParams paymentParams)
        throws PWProviderNotInitializedException, PWException {
        checkProvider();
        // The service is the transaction listener, so success or failure is fanned out to every
        // PWTransactionListener registered through addTransactionListener.
        _service.getProvider().createAndRegisterDebitTransaction(paymentParams, _service);
    }

    @Override
    public void createAndRegisterPreauthorizationTransaction(PWPaymentParams paymentParams)
        throws PWProviderNotInitializedException, PWException {
        checkProvider();
        _service.getProvider().createAndRegisterPreauthorizationTransaction(paymentParams, _service);
    }

    @Override
    public void createAndRegisterCaptureTransaction(PWPaymentParams paymentParams, String preauthorizeTransactionID)
        throws PWProviderNotInitializedException, PWException {
        checkProvider();
        // preauthorizeTransactionID is passed through unchanged, and results arrive through the
        // same service listeners.
        _service.getProvider().createAndRegisterCaptureTransaction(paymentParams, preauthorizeTransactionID, _service);
    }

    @Override
    public void createAndRegisterObtainTokenTransaction(PWPaymentParams paymentParams) throws PWException {
        // Only PWException is declared while checkProvider throws
        // PWProviderNotInitializedException, so that exception must be a PWException subtype for
        // this to compile; callers that catch PWException also catch the uninitialized case.
        checkProvider();
        _service.getProvider().createAndRegisterObtainTokenTransaction(paymentParams, _service);
    }

    @Override
    public void debitTransaction(PWTransaction transaction) throws PWProviderNotInitializedException, PWException {
        checkProvider();
        _service.getProvider().debitTransaction(transaction, _service);
    }

    @Override
    public void preauthorizeTransaction(PWTransaction transaction)
        throws PWProviderNotInitializedException, PWException {
        checkProvider();
        _service.getProvider().preauthorizeTransaction(transaction, _service);
    }

    @Override
    public void captureTransaction(PWTransaction transaction) throws PWProviderNotInitializedException, PWException {
        checkProvider();
        _service.getProvider().captureTransaction(transaction, _service);
    }

    @Override
    public void obtainToken(PWTransaction transaction) throws PWException {
        checkProvider();
        // The service is passed twice, as transaction listener and as token listener, so both the
        // outcome and the obtained token fan out to the matching listener sets.
        _service.getProvider().obtainTokenTransaction(transaction, _service, _service);
    }

    @Override
    public void checkTransactionStatus(String transactionId)
        throws PWProviderNotInitializedException, PWException {
        checkProvider();
        // Status results go to the PWTransactionStatusListener set, not to the transaction
        // listeners.
        _service.getProvider().queryTransactionStatus(transactionId, _service);
    }

}
