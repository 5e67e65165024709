/*
 * Builds the Apache HttpClient requests for an asynchronous payment flow: a form POST that opens
 * or reuses a server-side transaction, a form POST that executes the payment against that session,
 * and a GET for the last successful transaction of a mobile identifier. Registration has to come
 * first, because the execute URL and its processorSessionIdentifier field are filled from the
 * session identifier stored on the transaction, and a capture posts to the mobile identifier
 * already stored there. Both POST builders encode their fields as UTF-8 form data. If that
 * encoding is refused, they put the transaction into the validator's error state before throwing
 * PWException. The URLs are host-less paths whose placeholders are filled by plain string
 * substitution.
 */
package com.mobile.connect.provider.async;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.PWPaymentScheme;
import com.mobile.connect.payment.credit.CreditCardParams;
import com.mobile.connect.payment.debit.DebitCardParams;
import com.mobile.connect.payment.directdebit.InternationalDirectDebitParams;
import com.mobile.connect.payment.directdebit.NationalDirectDebitParams;
import com.mobile.connect.payment.token.TokenParams;
import com.mobile.connect.provider.PWTransaction;
import com.mobile.connect.provider.TokenType;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Static helpers with no fields of their own; every value comes from the arguments and the
 * transaction.
 */
public class AsyncRequests {
    private static final String sessionNewUrl = "/transactions";
    /**
     * The {mobileIdentifier} placeholder is replaced textually and not URL-encoded, so the
     * identifier lands in the path exactly as stored on the transaction.
     */
    private static final String sessionExistUrl = "/transactions/{mobileIdentifier}";
    /**
     * The session identifier is appended as a ;jsessionid path parameter, so the execute POST is
     * tied to the session the registration reply returned.
     */
    private static final String executeUrl = "/frontend/ExecutePayment;jsessionid={sessionIdentifier}";
    private static final String statusUrl = "/transactions/{mobileIdentifier}/successful/last";

    /**
     * Builds the first POST of an operation. DEBIT, PREAUTHORIZATION and REGISTRATION open a new
     * transaction at the collection path. CAPTURE posts to the existing transaction named by its
     * stored mobile identifier. All four send the same form fields.
     */
    public static final HttpPost configRegistrationRequest(
            PWTransaction transaction,
            TransactionMethod transactionType,
            String applicationIdentifier,
            String deviceIdentifier,
            String profileToken,
            TransactionStateValidator transactionStateValidator) throws PWException {

        HttpPost registrationRequest = null;

        switch (transactionType) {
            case DEBIT:
                // fall through
            case PREAUTHORIZATION:
                // fall through
            case REGISTRATION:
                registrationRequest = new HttpPost(sessionNewUrl);
                break;
            case CAPTURE:
                registrationRequest = new HttpPost(
                        sessionExistUrl.replace("{mobileIdentifier}",
                                transaction.getMobileIdentifier()));
                break;
        }

        // The list order is the field order in the encoded body. Each value is read from the
        // transaction's payment params except the identifiers and token passed in.
        List<NameValuePair> formparams = new LinkedList<NameValuePair>();
        formparams.add(new BasicNameValuePair("applicationIdentifier",
                applicationIdentifier));
        formparams.add(new BasicNameValuePair("deviceIdentifier",
                deviceIdentifier));
        formparams.add(new BasicNameValuePair("profileToken", profileToken));
        formparams.add(new BasicNameValuePair("transactionCurrency",
                transaction.getPaymentParams().getCurrency().getIdentifier()));
        // The amount is sent in the text form produced by TransactionUtils.formatAmount rather
        // than as the raw number.
        formparams.add(new BasicNameValuePair("transactionAmount",
                TransactionUtils.formatAmount(transaction.getPaymentParams()
                        .getAmount())));
        // This field carries the enum's two-letter code; for example, CAPTURE sends
        // transactionType=CP.
        formparams.add(new BasicNameValuePair("transactionType",
                transactionType.getPaymentCode()));
        // Sends a method code derived from the payment scheme rather than the scheme itself; for
        // example, a credit card scheme sends CC.
        formparams.add(new BasicNameValuePair("transactionPaymentMethod",
                getPaymentMethodForTransaction(transaction)));
        formparams.add(new BasicNameValuePair("customIdentifier", transaction
                .getPaymentParams().getCustomIdentifier()));

        UrlEncodedFormEntity entity;
        // UTF-8 is requested by name, so the catch runs only if the runtime rejects that charset
        // name. It moves the transaction to the error state before throwing, so state and
        // exception agree.
        try {
            entity = new UrlEncodedFormEntity(formparams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(PWError._getInternalError(e
                    .getLocalizedMessage()));
        }
        registrationRequest.setEntity(entity);

        // The header states the charset explicitly so it matches the UTF-8 encoding used for the
        // entity.
        registrationRequest.setHeader("Content-Type",
                "application/x-www-form-urlencoded; charset=UTF-8");

        return registrationRequest;
    }

    /**
     * Builds the POST that submits account data and customer details to the session opened by
     * registration. transaction.getSessionIdentifier() must already be set, because it forms both
     * the URL and the CRITERION.processorSessionIdentifier field.
     */
    public static HttpPost configExecuteRequest(PWTransaction transaction,
            TransactionMethod transactionType, String applicationIdentifier,
            String shopperIdentifier, String profileToken,
            TransactionStateValidator transactionStateValidator)
            throws PWException {
        HttpPost executeRequest = new HttpPost(executeUrl.replace(
                "{sessionIdentifier}", transaction.getSessionIdentifier()));

        List<NameValuePair> formparams = new LinkedList<NameValuePair>();

        // Account fields go in first, chosen by payment scheme; schemes without a case in that
        // switch add none.
        fillPaymentParamsBasedOnPaymentType(transaction, formparams);

        // Each free-form criterion becomes a CRITERION.<key> field; for example, key orderRef with
        // value 42 becomes CRITERION.orderRef=42. A criterion keyed processorSessionIdentifier,
        // captureMethod, latitude, longitude or horizontalAccuracy would appear twice, because the
        // fixed ones are appended later.
        for (Map.Entry<String, String> entry : transaction.getPaymentParams()
                .getCriterions().entrySet()) {
            formparams.add(new BasicNameValuePair("CRITERION."
                    + entry.getKey(), entry.getValue()));
        }

        formparams.add(new BasicNameValuePair("IDENTIFICATION.SHOPPERID",
                shopperIdentifier));
        formparams.add(new BasicNameValuePair(
                "CRITERION.processorSessionIdentifier", transaction
                .getSessionIdentifier()));

        // PRESENTATION.USAGE is the only customer-facing field skipped when null. The name,
        // address and contact fields below are added whatever their value.
        if (transaction.getPaymentParams().getSubject() != null) {
            formparams.add(new BasicNameValuePair("PRESENTATION.USAGE",
                    transaction.getPaymentParams().getSubject()));
        }
        formparams.add(new BasicNameValuePair("NAME.GIVEN", transaction
                .getPaymentParams().getCustomerGivenName()));
        formparams.add(new BasicNameValuePair("NAME.FAMILY", transaction
                .getPaymentParams().getCustomerFamilyName()));
        formparams.add(new BasicNameValuePair("ADDRESS.STREET", transaction
                .getPaymentParams().getCustomerAddressStreet()));
        formparams.add(new BasicNameValuePair("ADDRESS.ZIP", transaction
                .getPaymentParams().getCustomerAddressZip()));
        formparams.add(new BasicNameValuePair("ADDRESS.CITY", transaction
                .getPaymentParams().getCustomerAddressCity()));
        formparams.add(new BasicNameValuePair("ADDRESS.STATE", transaction
                .getPaymentParams().getCustomerAddressState()));
        formparams.add(new BasicNameValuePair("ADDRESS.COUNTRY", transaction
                .getPaymentParams().getCustomerAddressCountryCode()));
        formparams.add(new BasicNameValuePair("CONTACT.EMAIL", transaction
                .getPaymentParams().getCustomerEmail()));
        formparams.add(new BasicNameValuePair("CONTACT.IP", transaction
                .getPaymentParams().getCustomerIP()));

        // The capture method is sent only for DEBIT or PREAUTHORIZATION, and only when one is set.
        // CAPTURE and REGISTRATION never send it.
        if ((transactionType == TransactionMethod.DEBIT || transactionType == TransactionMethod.PREAUTHORIZATION)
                && transaction.getPaymentParams().getCaptureMethod() != null) {
            formparams.add(new BasicNameValuePair(
                    "CRITERION.captureMethod", transaction.getPaymentParams()
                    .getCaptureMethod().getIdentifier()));
        }

        // Latitude, longitude and accuracy are added together or not at all, depending only on
        // whether a payment location exists.
        if(transaction.getPaymentParams().getPaymentLocation() != null) {
            formparams.add(new BasicNameValuePair(
                    "CRITERION.latitude", transaction.getPaymentParams()
                    .getPaymentLocation().getLatitude()));
            formparams.add(new BasicNameValuePair(
                    "CRITERION.longitude", transaction.getPaymentParams()
                    .getPaymentLocation().getLongitude()));
            formparams.add(new BasicNameValuePair(
                    "CRITERION.horizontalAccuracy", transaction.getPaymentParams()
                    .getPaymentLocation().getAccuracy()));
        }

        UrlEncodedFormEntity entity;
        try {
            entity = new UrlEncodedFormEntity(formparams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            transaction.setTransactionState(transactionStateValidator
                    .getErrorState());
            throw new PWException(PWError._getInternalError(e
                    .getLocalizedMessage()));
        }
        executeRequest.setEntity(entity);

        executeRequest.setHeader("Content-Type",
                "application/x-www-form-urlencoded; charset=UTF-8");
        return executeRequest;
    }

    /**
     * Appends the ACCOUNT.* fields, plus PRESENTATION.* mandate fields for SEPA, for the
     * transaction's scheme. It reads them through the scheme-specific wrapAround view of the same
     * payment params. Schemes without a case, such as the BLANK_ ones, add nothing here.
     */
    private static void fillPaymentParamsBasedOnPaymentType(
            PWTransaction transaction, List<NameValuePair> formparams) {
        switch (transaction.getPaymentParams().getScheme()) {
            case CREDIT_CARD:
                final CreditCardParams creditCardParams = CreditCardParams
                        .wrapAround(transaction.getPaymentParams());

                formparams.add(new BasicNameValuePair("ACCOUNT.HOLDER",
                        creditCardParams.getName()));
                // The brand is not the card type's own name but its text form from
                // TransactionUtils.creditCardTypeRepresentation.
                formparams.add(new BasicNameValuePair("ACCOUNT.BRAND",
                        TransactionUtils.creditCardTypeRepresentation(creditCardParams
                                .getCCType())));
                formparams.add(new BasicNameValuePair("ACCOUNT.NUMBER",
                        creditCardParams.getCCNumber()));
                formparams.add(new BasicNameValuePair("ACCOUNT.EXPIRY_MONTH",
                        creditCardParams.getCCMonth()));
                formparams.add(new BasicNameValuePair("ACCOUNT.EXPIRY_YEAR",
                        creditCardParams.getCCYear()));
                formparams.add(new BasicNameValuePair("ACCOUNT.VERIFICATION",
                        creditCardParams.getCCCVV()));
                break;
            case DEBIT_CARD:
                final DebitCardParams debitCardParams = DebitCardParams
                        .wrapAround(transaction.getPaymentParams());

                formparams.add(new BasicNameValuePair("ACCOUNT.HOLDER",
                        debitCardParams.getName()));
                formparams.add(new BasicNameValuePair("ACCOUNT.BRAND",
                        TransactionUtils.debitCardTypeRepresentation(debitCardParams
                                .getType())));
                formparams.add(new BasicNameValuePair("ACCOUNT.NUMBER",
                        debitCardParams.getNumber()));
                formparams.add(new BasicNameValuePair(
                        "ACCOUNT.CARDISSUENUMBER", debitCardParams
                        .getIssueNumber()));
                formparams.add(new BasicNameValuePair("ACCOUNT.START_MONTH",
                        debitCardParams.getStartMonth()));
                formparams.add(new BasicNameValuePair("ACCOUNT.START_YEAR",
                        debitCardParams.getStartYear()));
                formparams.add(new BasicNameValuePair("ACCOUNT.EXPIRY_MONTH",
                        debitCardParams.getExpiryMonth()));
                formparams.add(new BasicNameValuePair("ACCOUNT.EXPIRY_YEAR",
                        debitCardParams.getExpiryYear()));
                formparams.add(new BasicNameValuePair("ACCOUNT.VERIFICATION",
                        debitCardParams.getCVV()));
                break;
            case TOKEN:
                final TokenParams tokenParams = TokenParams
                        .wrapAround(transaction.getPaymentParams());

                // For token payments only the registration token is sent, converted by
                // TokenType.rawToken; no card or bank data goes out.
                formparams.add(new BasicNameValuePair(
                        "ACCOUNT.REGISTRATION", TokenType.rawToken(tokenParams
                        .getToken())));
                break;
            case DIRECT_DEBIT_NATIONAL:
                final NationalDirectDebitParams nationalDirectDebitParams =
                        NationalDirectDebitParams.wrapAround(transaction.getPaymentParams());

                formparams.add(new BasicNameValuePair("ACCOUNT.HOLDER",
                        nationalDirectDebitParams.getName()));
                formparams.add(new BasicNameValuePair("ACCOUNT.NUMBER",
                        nationalDirectDebitParams.getBankAccountNumber()));
                formparams.add(new BasicNameValuePair("ACCOUNT.BANK",
                        nationalDirectDebitParams.getBankIdentifier()));
                formparams.add(new BasicNameValuePair("ACCOUNT.COUNTRY",
                        nationalDirectDebitParams.getBankCountryCode()));
                break;
            case DIRECT_DEBIT_INTERNATIONAL:
                final InternationalDirectDebitParams internationalDDParams =
                        InternationalDirectDebitParams.wrapAround(transaction.getPaymentParams());

                formparams.add(new BasicNameValuePair("ACCOUNT.HOLDER",
                        internationalDDParams.getName()));
                formparams.add(new BasicNameValuePair("ACCOUNT.IBAN",
                        internationalDDParams.getIBAN()));
                formparams.add(new BasicNameValuePair("ACCOUNT.BIC",
                        internationalDDParams.getBIC()));
                // International direct debit always sends the fixed country value SEPA, whereas
                // national direct debit sends the bank's own country code.
                formparams.add(new BasicNameValuePair("ACCOUNT.COUNTRY",
                        "SEPA"));
                formparams.add(new BasicNameValuePair("PRESENTATION.MANDATEID",
                        internationalDDParams.getMandateID()));
                formparams.add(new BasicNameValuePair("PRESENTATION.MANDATEDATEOFSIGNATURE",
                        internationalDDParams.getDateOfSignature()));
                formparams.add(new BasicNameValuePair("PRESENTATION.DUEDATE",
                        internationalDDParams.getDueDate()));
                break;
        }
    }

    /**
     * Maps the payment scheme to the two-letter transactionPaymentMethod code for registration. A
     * TOKEN scheme is first replaced by whatever scheme TokenType.paymentSchemeForToken returns
     * for the token. If that lookup returns CREDIT_CARD or BLANK_CREDIT_CARD, the code is CC.
     */
    private static String getPaymentMethodForTransaction(PWTransaction transaction) {
        PWPaymentScheme paymentScheme = transaction.getPaymentParams().getScheme();
        if(paymentScheme == PWPaymentScheme.TOKEN) {
            paymentScheme = TokenType.paymentSchemeForToken(TokenParams
                            .wrapAround(transaction.getPaymentParams()).getToken());
        }
        switch(paymentScheme) {
            case DIRECT_DEBIT_INTERNATIONAL:
                // fall through
            case DIRECT_DEBIT_NATIONAL:
                // fall through
            case BLANK_DIRECT_DEBIT_INTERNATIONAL:
                // fall through
            case BLANK_DIRECT_DEBIT_NATIONAL:
                // Both direct debit variants and their BLANK_ forms share one code.
                return "DD";
            case CREDIT_CARD:
                // fall through
            case BLANK_CREDIT_CARD:
                return "CC";
            case DEBIT_CARD:
                // fall through
            case BLANK_DEBIT_CARD:
                return "DC";
            // Reached when the token lookup still yields TOKEN, or for any scheme without its own
            // case; the literal ## is then sent.
            case TOKEN:
            default:
                return "##";
        }
    }

    /**
     * Builds the GET that asks for the last successful transaction of a mobile identifier. The
     * credentials travel in the query string, while the identifier goes into the path unencoded.
     * Unlike the POST builders, it touches no transaction state.
     */
    public static final HttpGet configQueryStatusRequest(
            String mobileIdentifier, String applicationIdentifier,
            String deviceIdentifier, String profileToken) throws PWException {

        // build query string
        List<NameValuePair> formparams = new LinkedList<NameValuePair>();
        formparams.add(new BasicNameValuePair("applicationIdentifier",
                applicationIdentifier));
        formparams.add(new BasicNameValuePair("deviceIdentifier",
                deviceIdentifier));
        formparams.add(new BasicNameValuePair("profileToken", profileToken));
        // URLEncodedUtils applies form encoding, so a profileToken of "a b" is sent as
        // profileToken=a+b.
        String queryString = URLEncodedUtils.format(formparams, "UTF-8");

        return new HttpGet(
                statusUrl.replace("{mobileIdentifier}", mobileIdentifier) + "?"
                        + queryString);
    }

}
