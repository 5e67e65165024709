/*
 * Checks and reads the server replies to the three requests AsyncRequests builds, copying
 * identifiers and results onto the transaction or status object. Registration expects 201 and a
 * JSON body with non-blank mobile and session identifiers. Execution expects 200 and an HTML page
 * whose script or meta redirect URL carries the gateway result in its path and query. A status
 * query expects 200 and JSON. Each rejection on the registration and execute paths first sets the
 * transaction to the validator's error state and then throws PWException; the status path only
 * throws.
 */
package com.mobile.connect.provider.async;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.provider.PWTransaction;
import com.mobile.connect.provider.Transaction;
import com.mobile.connect.provider.TransactionStatus;
import com.mobile.connect.provider.async.model.QueryStatusReponse;
import com.mobile.connect.provider.async.model.SessionJsonResponse;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.URLCodec;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

public class AsyncResponses {
    /**
     * Both identifiers are checked before either is stored, so a rejected reply leaves the
     * transaction's identifiers unchanged.
     */
    public static void evalRegistrationResponse(HttpResponse httpResponse,
            Transaction transaction,
            TransactionStateValidator transactionStateValidator)
            throws PWException {
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_CREATED) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseRegistering());
        }
        HttpEntity httpEntity = httpResponse.getEntity();

        if (httpEntity == null) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseRegistering());
        }
        String entity;
        try {
            // Reads the whole body into a String; a read failure is reported as the same
            // registration error as a bad status.
            entity = EntityUtils.toString(httpEntity);
        } catch (IOException e) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseRegistering());
        }

        SessionJsonResponse sessionObj = SessionJsonResponse.parseJson(entity);
        // Blank means null or whitespace only; for example, a mobile identifier of "  " fails
        // registration.
        if (sessionObj.getMobileIdentifier() == null
                || sessionObj.getMobileIdentifier().trim().length() == 0) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseRegistering());
        }
        if (sessionObj.getSessionIdentifier() == null
                || sessionObj.getSessionIdentifier().trim().length() == 0) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseRegistering());
        }
        transaction.setMobileIdentifier(sessionObj.getMobileIdentifier());
        transaction.setSessionIdentifier(sessionObj.getSessionIdentifier());
    }

    /**
     * Parses the page returned by the execute POST in a fixed order. A validation page is rejected
     * first, then a redirect URL is extracted. A redirect to the not-found failure page is
     * rejected, and only then is the result URL split into fields. A success outcome sets no
     * transaction state here.
     */
    public static void evalExecuteResponse(HttpResponse httpResponse,
            PWTransaction transaction,
            TransactionStateValidator transactionStateValidator)
            throws PWException {
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseExecuting());
        }
        HttpEntity httpEntity = httpResponse.getEntity();

        if (httpEntity == null) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseExecuting());
        }
        String entity;
        try {
            entity = EntityUtils.toString(httpEntity);
        } catch (IOException e) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseExecuting());
        }

        // A body that the validation pattern matches as a whole counts as a validation failure,
        // and is rejected before any redirect is looked for.
        Pattern validationPattern = Pattern.compile(".*POST\\.VALIDATION.*");
        Matcher validationMatcher = validationPattern.matcher(entity);
        if (validationMatcher.matches()) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseExecuting());
        }

        // Two redirect forms are tried in turn, and a script assignment to document.location.href
        // wins over a meta refresh. Each group is lazy and stops at the next double quote; for
        // example, content="0; URL=abc" yields abc.
        Pattern scriptRedirectPattern = Pattern.compile(".*document\\.location\\.href=\"(.*?)\".*");
        Pattern metaRefreshPattern = Pattern.compile(".*URL=(.*?)\".*");
        Matcher scriptRedirectMatcher = scriptRedirectPattern.matcher(entity);
        Matcher metaRefreshMatcher = metaRefreshPattern.matcher(entity);
        String redirectURL;
        if (scriptRedirectMatcher.find()) {
            redirectURL = scriptRedirectMatcher.group(1);
        } else if (metaRefreshMatcher.find()) {
            redirectURL = metaRefreshMatcher.group(1);
        } else {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(PWError._getConnectionIllegalResponseExecuting());
        }
        // A redirect to the gateway's transaction-not-found failure page is compared
        // case-insensitively, including its trailing question mark, and rejected.
        if (redirectURL.equalsIgnoreCase("https://api.gateway.example/transactions/async/transactionnotfound/result/failure/?")) {
            transaction.setTransactionState(transactionStateValidator.getErrorState());
            throw new PWException(PWError._getConnectionIllegalResponseExecuting());
        }

        // The groups are: 1 mobile identifier, 2 gateway result, 3 processor return code, 4 to 6
        // unique identifier, short identifier and timestamp, 7 custom identifier, and 8 the
        // URL-encoded return message. Groups 7 and 8 may be empty; a URL that doesn't fit the
        // pattern is rejected below.
        Pattern urlPattern = Pattern
                .compile("https://api.gateway.example/transactions/async/(\\w+)/result/(\\w+)\\?processorReturnCode=(.+)&processorUniqueIdentifier=(.+)&processorShortIdentifier=(.+)&processorTimestamp=(.+)&processorCustomIdentifier=(.*)&processorReturnMessage=(.*)");
        Matcher urlMatcher = urlPattern.matcher(redirectURL);
        if (urlMatcher.find()) {
            transaction.setMobileIdentifier(urlMatcher.group(1));
            String gatewayResult = urlMatcher.group(2);
            String processorReturnCode = urlMatcher.group(3);
            transaction.setProcessorUniqueIdentifier(urlMatcher.group(4));
            transaction.setProcessorShortIdentifier(urlMatcher.group(5));
            // Only '+' and %3A are undone in the timestamp; for example, 1+2%3A3 becomes "1 2:3".
            // Any other escape stays encoded.
            transaction.setProcessorDate(urlMatcher.group(6)
                    .replace("+", " ").replace("%3A", ":"));
            String processorCustomIdentifier = urlMatcher.group(7);
            // The custom identifier echoed back replaces the one on the payment params, even when
            // it is empty.
            transaction.getPaymentParams().setCustomIdentifier(processorCustomIdentifier);
            String rawProcessorReturnMessage = urlMatcher.group(8);
            String processorReturnMessage = "";
            try {
                // Fully URL-decodes the message, turning '+' into a space and %XX into a byte,
                // with the platform default charset on both sides. If decoding fails, the message
                // stays empty instead of failing the transaction.
                processorReturnMessage = new String(URLCodec.decodeUrl(rawProcessorReturnMessage.getBytes()));
            } catch (DecoderException e) {
                // an undecodable message is left empty
            }

            // Only a result of exactly "success" passes. Any other value, for example "failure",
            // throws a processor error carrying the return code and the decoded message.
            if (!gatewayResult.equals("success")) {
                transaction.setTransactionState(transactionStateValidator.getErrorState());
                throw new PWException(PWError._processorError(processorReturnCode, processorReturnMessage));
            }
        } else {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(
                    PWError._getConnectionIllegalResponseExecuting());
        }
    }

    /**
     * Fills a TransactionStatus from the status JSON. It takes no validator and changes no
     * transaction state; it only throws on a non-200 reply, a missing or unreadable body, or a
     * blank mobile identifier.
     */
    public static void evalQueryStatusResponse(HttpResponse httpResponse,
            TransactionStatus status) throws PWException {
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            throw new PWException(
                    PWError._getConnectionIllegalResponseQueryingStatus());
        }
        HttpEntity httpEntity = httpResponse.getEntity();

        if (httpEntity == null) {
            throw new PWException(
                    PWError._getConnectionIllegalResponseQueryingStatus());
        }
        String entity;
        try {
            entity = EntityUtils.toString(httpEntity);
        } catch (IOException e) {
            throw new PWException(
                    PWError._getConnectionIllegalResponseQueryingStatus());
        }

        QueryStatusReponse respObj = QueryStatusReponse.parseJson(entity);
        if (respObj.getMobileIdentifier() == null
                || respObj.getMobileIdentifier().trim().length() == 0) {
            throw new PWException(
                    PWError._getConnectionIllegalResponseQueryingStatus());
        }
        status.setMobileIdentifier(respObj.getMobileIdentifier());
        // The transaction state is copied as parsed, without being checked against any expected
        // value.
        status.setTransactionState(respObj.getTransactionState());
    }
}
