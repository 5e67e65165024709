/*
 * Describes a failure in the payment library as a value object holding a PWErrorType category, a
 * numeric code, a user-facing message, a developer hint and, for processor failures only, the
 * processor's own code and description. Static factories build each known error with fixed text,
 * and the code ranges group them: 1000s for system and payment parameter checks, 1200s for
 * transaction state, 1300s for security, 4000s for connection, 5000s for authentication and
 * lookups, 6000s for gateway errors and 8000 for the processor. Instances are Parcelable, so they
 * can travel through Android Intents and Bundles. For that, writeToParcel and the private Parcel
 * constructor must handle the six fields in the same order.
 */
package com.mobile.connect.exception;

import android.os.Parcel;
import android.os.Parcelable;

public class PWError implements Parcelable {

    /**
     * Constants are written to a Parcel by ordinal and read back with values()[ordinal], so both
     * ends must share the same constant order. Reordering or inserting constants changes which
     * type an existing parcel decodes to.
     */
    public static enum PWErrorType {
        PWPaymentParamsError, PWProcessorError, PWSecurityError, PWTransactionStateError, PWSytemError, PWAuthenticationError;
    }

    /**
     * Every public constructor sets these core fields. The developer message appears in neither
     * toString nor the PWException message, so it can only be read through its getter.
     */
    private PWErrorType _errorType;
    private int _errorCode;
    private String _errorMessage;
    private String _errorDeveloperMessage;

    //fields used in case of a processor error
    private String _processorErrorCode;
    /**
     * Both processor fields stay null unless the six-argument constructor is used, which
     * _processorError does with code 8000.
     */
    private String _processorErrorDescription;

    //public constructor for internal error reporting
    public PWError(PWErrorType errorType, int errorCode, String errorMessage, String errorDeveloperMessage) {
        this._errorType = errorType;
        this._errorCode = errorCode;
        this._errorMessage = errorMessage;
        this._errorDeveloperMessage = errorDeveloperMessage;
    }

    //constructor for processor errors
    public PWError(PWErrorType errorType, int errorCode, String errorMessage, String errorDeveloperMessage, String processorErrorCode, String processorErrorDescrption) {
        // Chaining to the four-argument constructor keeps the core fields assigned in one place
        // before the processor pair is added on top.
        this(errorType, errorCode, errorMessage, errorDeveloperMessage);
        this._processorErrorCode = processorErrorCode;
        this._processorErrorDescription = processorErrorDescrption;
    }

    /**
     * Produces for example "PWError[type:PWPaymentParamsError, code:1101, msg:The amount must be
     * greater than 0.0]". The developer and processor fields are left out, and null fields print
     * as "null" through string concatenation.
     */
    public String toString() {
        String value = "";
        value += "PWError[";
        value += "type:" + _errorType + ", code:" + _errorCode + ", msg:" + _errorMessage;
        value += "]";
        return value;
    }

    public PWErrorType getErrorType() {
        return this._errorType;
    }

    public int getErrorCode() {
        return this._errorCode;
    }

    public String getErrorMessage() {
        return this._errorMessage;
    }

    public String getErrorDeveloperMessage() {
        return this._errorDeveloperMessage;
    }

    public String getProcessorErrorCode() {
        return _processorErrorCode;
    }

    public String getProcessorErrorDescription() {
        return _processorErrorDescription;
    }

    /**
     * The processor's code and description are kept separately and also joined into the message:
     * code "42" with description "declined" gives the message "42: declined". Null arguments turn
     * into the text "null" in the message but stay null in the separate fields.
     */
    public static PWError _processorError(String errorCode, String errorDescription) {
        return new PWError(PWErrorType.PWProcessorError, 8000, errorCode + ": " + errorDescription, "For detailed information check the codes provided by the processor.", errorCode, errorDescription);
    }

    /**
     * Code 1001 is thrown by PWConnect.getProvider for both a bad profile token and a bad identifier.
     */
    public static PWError _getInitCredentialsError() {
        return new PWError(PWErrorType.PWSytemError, 1001, "The provided identifiers and applicationIdentifier are not valid.", "Check that they are not null and not empty.");
    }

    /**
     * Like the other factories without a hint, this one passes "" rather than null as the
     * developer message, so callers can append it without a null check.
     */
    public static PWError _getInitError() {
        return new PWError(PWErrorType.PWSytemError, 1005, "The provider must be initialized prior to using any methods. Please intitialize the provider via initializeProvider()", "");
    }

    /**
     * The caller's text goes into the developer message rather than the user message, so the
     * user-facing text stays generic. A null argument is stored as null.
     */
    public static PWError _getInternalError(String e) {
        return new PWError(PWErrorType.PWSytemError, 1010, "An internal error ocured", e);
    }

    public static PWError _getNotSupportedError() {
        return new PWError(PWErrorType.PWSytemError, 1011, "The operation is not supported", "");

    }

    /**
     * Codes 1100 to 1199 are PWPaymentParamsError checks on payment input. 1199 is the generic
     * case that names the offending parameter.
     */
    public static PWError _getPaymentParamNotProvidedError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1100, "Payment params are null", "");
    }

    public static PWError _getPaymentParamAmountLowerZeroError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1101, "The amount must be greater than 0.0", "");
    }

    /**
     * String.format inserts the caller's text: "amount" yields "Invalid payment parameter
     * amount.", and null yields "Invalid payment parameter null.".
     */
    public static PWError _getPaymentParamError(String msg) {
        return new PWError(PWErrorType.PWPaymentParamsError, 1199, String.format("Invalid payment parameter %s.", msg), "");
    }

    public static PWError _getPaymentParamAccountNumberError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1111, "The account number is not valid", "");
    }

    public static PWError _getPaymentParamAccountHolderError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1112, "The account holder name must not be empty", "");
    }

    public static PWError _getPaymentParamCountryCodeError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1113, "Country code is expected to be in ISO 3166-1 format (two capital letters).", "");
    }

    public static PWError _getPaymentParamBankCodeError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1114, "The bank number is not valid", "");
    }

    public static PWError _getPaymentParamCardExpiredError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1121, "The card is expired", "");
    }

    public static PWError _getPaymentParamCardMonthMalformedError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1122, "The expiry month is invalid (MM expected)", "");
    }

    public static PWError _getPaymentParamCardYearMalformedError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1123, "The expiry year is invalid (YYYY expected)", "");
    }

    public static PWError _getPaymentParamInvalidCVVError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1124, "The CVV code is invalid (3 to 4 digits expected)", "");
    }


    public static PWError _getPaymentParamInvalidCCBrand() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1125, "Invalid credit card brand.", "");
    }

    public static PWError _getPaymentParamInvalidDCBrand() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1126, "Invalid debit card brand.", "");
    }

    public static PWError _getPaymentParamsInvalidMobileIdentifier() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1130, "Reference mobileIdentifier is invalid.", "To perform this type of transaction, a valid reference is needed.");
    }

    public static PWError _getPaymentParamsPreauthorizationIdEmpty() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1131, "The referenced mobileIdentifier must not be empty", "");
    }

    public static PWError _getPaymentParamsPaymentMethodError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1132, "Invalid payment method.", "Only credit card and direct debit are supported.");
    }

    /**
     * This factory and the currency and token format factories below all return code 1133. The
     * code alone therefore doesn't say which check failed; the message or the factory used does.
     */
    public static PWError _getPaymentParamsPaymentMethodCheckoutError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1133, "Invalid transaction type.", "Only preauthorization and debit are supported by the in-app checkout page.");
    }

    public static PWError _getPaymentParamsCurrenyError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1133, "The provided currency is not valid.", "Check that you are using a valid currency and do not pass null.");
    }

    public static PWError _getPaymentParamsInvalidTokenFormatError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1133, "Invalid token format.", "");
    }

    public static PWError _getPaymentParamsInvalidTokenTypeCodeError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1134, "Invalid token type.", "");
    }

    public static PWError _getPaymentParamsInvalidIBANError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1135, "Invalid IBAN.", "");
    }

    public static PWError _getPaymentParamsInvalidBICError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1136, "Invalid BIC.", "");
    }

    /**
     * Shares code 1135 with _getPaymentParamsInvalidIBANError, so only the message tells the two
     * apart.
     */
    public static PWError _getIllegalAccountFormatError() {
        return new PWError(PWErrorType.PWPaymentParamsError, 1135, "Illegal format for stored accounts.", "");
    }

    /**
     * The 1200s are PWTransactionStateError codes for operations attempted in the wrong step of a
     * transaction's life, such as refunding before capture or capturing without a
     * preauthorization.
     */
    public static PWError _getTransactionRefundNotPossibleError() {
        return new PWError(PWErrorType.PWTransactionStateError, 1201, "Before performing a refund, the transaction needs to be captured/debited.", "");
    }

    public static PWError _getTransactionNotRefundedTwiceError() {
        return new PWError(PWErrorType.PWTransactionStateError, 1202, "The transaction cannot be refunded twice.", "");
    }

    public static PWError _getTransactionIncorrectStateError() {
        return new PWError(PWErrorType.PWTransactionStateError, 1204, "The transaction is in the wrong state to be submitted.", "Did you get the transaction from the PWPaymentProvider?");
    }

    public static PWError _getTransactionNotPreauthorizedError() {
        return new PWError(PWErrorType.PWTransactionStateError, 1205, "The transaction cannot be captured, it needs to be preauthorized first.", "Has it been authorized before?");
    }

    public static PWError _getTransactioNotPreuthorizedTwiceError() {
        return new PWError(PWErrorType.PWTransactionStateError, 1206, "The Transaction cannot be successfully preauthorized twice.", "");
    }

    public static PWError _getTransactioNotRegistered() {
        return new PWError(PWErrorType.PWTransactionStateError, 1208, "Transaction needs to be registered before it is submitted.", "Transaction needs to be registered before it is submitted.");
    }

    public static PWError _getTransactioSignatureNeedsReference() {
        return new PWError(PWErrorType.PWTransactionStateError, 1209, "Transaction to be attached to the signature needs to have a mobileIdentifier.", "Has it been submitted before?");
    }

    public static PWError _getTransactioPageClosedPrematurely() {
        return new PWError(PWErrorType.PWTransactionStateError, 1222, "The payment page has been closed prematurely by the user. The transaction has not been perormed", "Has it been submitted before?");
    }

    /**
     * The 1300s are the only errors typed PWSecurityError, covering resource checksum and SSL
     * certificate validation.
     */
    public static PWError _getSecurityInvalidChecksum() {
        return new PWError(PWErrorType.PWSecurityError, 1301, "File loaded from resources does not have valid checksum.", "Make sure you installed the framework correctly and no one has been tampering with the application");
    }

    public static PWError _getSecuritySSLValidation() {
        return new PWError(PWErrorType.PWSecurityError, 1302, "Can't validate the SSL certificate of the remote server, aborting transaction.", "The SSL certificate offered by the remote peer is not signed by the expected CA.");
    }

    /**
     * Connection errors are all typed PWSytemError. The hundreds digit gives the kind: 4100 means
     * no response, 4200s a malformed response and 4300s a lost connection. The last digit gives
     * the operation: 0 executing, 1 registering, 2 querying status and 3 persisting.
     */
    public static PWError _getConnectionRemoteHostNotResponding() {
        return new PWError(PWErrorType.PWSytemError, 4100, "The server did not repond.", "Check if your internet connection is down, otherwise contact the system administrator.");
    }

    public static PWError _getConnectionIllegalResponseExecuting() {
        return new PWError(PWErrorType.PWSytemError, 4200, "Malformed server response, transaction state is unknown. Use queryTransactionStatus to get the current status", "");
    }

    public static PWError _getConnectionIllegalResponseRegistering() {
        return new PWError(PWErrorType.PWSytemError, 4201, "Malformed server response, try registering again.", "Transaction is in unknown execution state.");
    }

    public static PWError _getConnectionIllegalResponseQueryingStatus() {
        return new PWError(PWErrorType.PWSytemError, 4202, "Malformed server response, current transaction state could not be fetched. Use the checkStatus again.", "");
    }

    public static PWError _getConnectionIllegalResponsePersisting() {
        return new PWError(PWErrorType.PWSytemError, 4203, "Malformed server response, persist the verification again. Use the checkStatus method of the framework.", "Transaction is in unknown execution state.");
    }

    public static PWError _getConnectionLostExecuting() {
        return new PWError(PWErrorType.PWSytemError, 4300, "Connection to server lost, transaction state is unknown. Use the checkStatus method of the framework.", "Transaction is in unknown execution state.");
    }

    public static PWError _getConnectionLostRegistraton() {
        return new PWError(PWErrorType.PWSytemError, 4301, "Connection to server lost, try registering again", "Transaction is in unknown execution state.");
    }

    public static PWError _getConnectionLostQueryingStatus() {
        return new PWError(PWErrorType.PWSytemError, 4302, "Connection to server lost, transaction status could not be fetched. Use the checkStatus method again.", "");
    }

    public static PWError _getConnectionLostPersisting() {
        return new PWError(PWErrorType.PWSytemError, 4303, "Connection to server lost, try persisiting the verifiation again.", "");
    }

    //authentication errors
    public static PWError _getAuthenticationRequiredError() {
        // Codes 5001 to 5004 are the only PWAuthenticationError values, each with a fixed
        // developer hint.
        return new PWError(PWErrorType.PWAuthenticationError, 5001, "Authentication required for this resource.", "You need to use a profileToken or profileSecureToken in order to access the requested resource.");
    }


    public static PWError _getAuthenticationForbiddenError() {
        return new PWError(PWErrorType.PWAuthenticationError, 5002, "Forbidden to access the resource.", "You are not allowed to access the requested resource.");
    }

    public static PWError _getAuthenticationMissmatchError() {
        return new PWError(PWErrorType.PWAuthenticationError, 5003, "The provided credentials do not match.", "Provided credentials do not match the saved ones.");
    }

    public static PWError _getAuthenticationSuspendedError() {
        return new PWError(PWErrorType.PWAuthenticationError, 5004, "The account is suspended/disabled.", "Reactivate your account.");
    }

    //missing or malformed data
    public static PWError _getMissingMalformedError(String msg) {
        // The caller's text starts the message: "amount" gives "amount is malformed or missing".
        // Null gives "null is malformed or missing".
        return new PWError(PWErrorType.PWSytemError, 5100, msg + " is malformed or missing", "Check your provided data and execute again");
    }

    //not found
    public static PWError _getNotFoundSignatureError() {
        return new PWError(PWErrorType.PWSytemError, 5201, "Signature not found", "");
    }

    public static PWError _getNotFoundTransactionGroupError() {
        // Uses code 5201 like the signature not-found error, so the two differ only in their
        // message.
        return new PWError(PWErrorType.PWSytemError, 5201, "Transaction group not found", "");
    }

    //Internal server errors
    public static PWError _getInternalProcessingError() {
        return new PWError(PWErrorType.PWSytemError, 6001, "Processing gateway error.", "");
    }

    public static PWError _getInternalSignatureError() {
        return new PWError(PWErrorType.PWSytemError, 6002, "Signature gateway error.", "");
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so the parcel reports no special
        // contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so this write order must match the private Parcel
        // constructor exactly. The type is stored as its ordinal, and null strings are written
        // through writeString.
        dest.writeInt(_errorType.ordinal());
        dest.writeInt(_errorCode);
        dest.writeString(_errorMessage);
        dest.writeString(_errorDeveloperMessage);
        dest.writeString(_processorErrorCode);
        dest.writeString(_processorErrorDescription);
    }

    /**
     * Android's Parcelable contract needs this static CREATOR so Parcel-based APIs can rebuild
     * single PWError instances and arrays of them.
     */
    public static final Parcelable.Creator<PWError> CREATOR = new Parcelable.Creator<PWError>() {
        public PWError createFromParcel(Parcel in) {
            return new PWError(in);
        }

        public PWError[] newArray(int size) {
            return new PWError[size];
        }
    };

    private PWError(Parcel in) {
        // Reads the fields back in the order writeToParcel wrote them. The stored ordinal is used
        // as an index into values(), so it must come from the same enum order.
        this._errorType = PWErrorType.values()[in.readInt()];
        this._errorCode = in.readInt();
        this._errorMessage = in.readString();
        this._errorDeveloperMessage = in.readString();
        this._processorErrorCode = in.readString();
        this._processorErrorDescription = in.readString();
    }
}
