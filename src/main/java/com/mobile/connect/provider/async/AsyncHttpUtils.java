/*
 * Wraps DefaultHttpClient.execute for four request phases (registration, transaction execution,
 * persisting and status query) and turns each failure into a PWException carrying a phase-specific
 * error. The three POST helpers also set the passed transaction to the validator's error state
 * before throwing, so callers see a failed state as well as the exception; the status query
 * touches no transaction. On success each returns the response unread, whatever its HTTP status.
 */
package com.mobile.connect.provider.async;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.provider.PWTransaction;

import java.io.IOException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncHttpUtils {

    /**
     * Catch order matters: ClientProtocolException and SSLPeerUnverifiedException are both
     * IOException subclasses, so they must be caught first or the generic connection-lost branch
     * would take them.
     */
    public static HttpResponse executeRegistration(DefaultHttpClient httpClient,
            HttpHost targetHost, HttpPost request, PWTransaction transaction,
            TransactionStateValidator transactionStateValidator) throws PWException {
        HttpResponse response;
        try {
            response = httpClient.execute(targetHost, request);
        } catch (ClientProtocolException e) {
            // The error state is set before throwing so the transaction is marked failed even when
            // the caller only catches the exception.
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getConnectionIllegalResponseRegistering());
        } catch (SSLPeerUnverifiedException e) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getSecuritySSLValidation());
        } catch (IOException e) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getConnectionLostRegistraton());
        }

        // A non-success HTTP status is not treated as an error here; the caller must check the
        // response status itself.
        return response;
    }

    /**
     * Same flow as executeRegistration, differing only in the errors reported for protocol and
     * connection failures; an SSL peer failure reports the same security error in every helper.
     */
    public static HttpResponse executeTransaction(final DefaultHttpClient httpClient,
            final HttpHost targetHost, final HttpPost request,
            final PWTransaction transaction,
            final TransactionStateValidator transactionStateValidator)
            throws PWException {
        HttpResponse response;
        try {
            response = httpClient.execute(targetHost, request);
        } catch (ClientProtocolException e) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getConnectionIllegalResponseExecuting());
        } catch (SSLPeerUnverifiedException e) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getSecuritySSLValidation());
        } catch (IOException e) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getConnectionLostExecuting());
        }
        return response;
    }

    /**
     * Same as executeTransaction, but with persisting-specific errors for protocol and connection
     * failures.
     */
    public static HttpResponse executePersisting(final DefaultHttpClient httpClient,
            final HttpHost targetHost, final HttpPost request,
            final PWTransaction transaction,
            final TransactionStateValidator transactionStateValidator)
            throws PWException {
        HttpResponse response;
        try {
            response = httpClient.execute(targetHost, request);
        } catch (ClientProtocolException e) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getConnectionIllegalResponsePersisting());
        } catch (SSLPeerUnverifiedException e) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getSecuritySSLValidation());
        } catch (IOException e) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getConnectionLostPersisting());
        }
        return response;
    }

    /**
     * Takes an HttpGet and no transaction or validator, so a failure only throws and no error
     * state is recorded anywhere.
     */
    public static HttpResponse executeQueryStatus(final DefaultHttpClient httpClient,
            final HttpHost targetHost, final HttpGet request)
            throws PWException {
        HttpResponse response;
        try {
            response = httpClient.execute(targetHost, request);
        } catch (ClientProtocolException e) {
            throw new PWException(PWError._getConnectionIllegalResponseQueryingStatus());
        } catch (SSLPeerUnverifiedException e) {
            throw new PWException(PWError._getSecuritySSLValidation());
        } catch (IOException e) {
            throw new PWException(PWError._getConnectionLostQueryingStatus());
        }
        return response;
    }
}
