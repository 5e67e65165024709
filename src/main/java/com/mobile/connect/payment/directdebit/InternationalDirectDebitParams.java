package com.mobile.connect.payment.directdebit;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.PWPaymentParams;
import com.mobile.connect.payment.PaymentParams;

import java.math.BigInteger;

/**
 * <p>
 * This is an internal implementation detail and should not be used directly
 * outside of the SDK.
 * </p>
 * 
 * <p>
 * When providing international direct debit parameters, please
 * use
 * {@link InternationalDirectDebitParams#addDirectDebitParams(PaymentParams, String, String, String, String, String, String)}
 * . This way you will be sure to provide valid parameters for the given method.
 * </p>
 * 
 */
public final class InternationalDirectDebitParams implements IInternationalDirectDebitParams {
	private static final String KEY_DD_IBAN = "dd_iban";
	private static final String KEY_DD_BIC = "dd_bic";
	private static final String KEY_DD_BANK_COUNTRY = "dd_bank_country";
	/**
	 * The name and bank name keys have the same values as in NationalDirectDebitParams, so both
	 * classes write to the same entries in a shared params map.
	 */
	protected static final String KEY_DD_NAME = "dd_name";
	protected static final String KEY_DD_BANK_NAME = "dd_bank_name";
	private static final String KEY_DD_MANDATE_ID = "dd_mandate_id";
	private static final String KEY_DD_DATE_OF_SIGNATURE = "dd_date_of_signature";
	private static final String KEY_DD_DUE_DATE = "dd_due_date";

	private PWPaymentParams _wrappedAround;

	/**
	 * International direct debit params factory
	 *
	 * @param params the native {@link PaymentParams} to add the structured parameters to
	 * @param iban IBAN
	 * @param bic BIC
	 * @param name Name
	 * @param mandateId Mandate Id
	 * @param dueDate due date
	 * @param dateOfSignature date of signature
	 */
	public static void addDirectDebitParams(PaymentParams params, String iban, String bic, String name, String mandateId, String dueDate, String dateOfSignature) throws PWException {
		// IBAN
		PWException.checkNotNull(iban, PWError._getPaymentParamsInvalidIBANError());

		// Cleaning runs before validation. validateIBAN expects uppercase letters and no spaces or
		// dashes.
		iban = cleanIban(iban);
		PWException.checkArgument(validateIBAN(iban), PWError._getPaymentParamsInvalidIBANError());

		// BIC
		if (bic != null) {
			// A null BIC skips these checks and is stored as null. An empty BIC after cleaning is
			// accepted.
			bic = cleanBic(bic);

			// cleanBic has already removed the dashes, so the '-' in this class can no longer
			// match.
			PWException.checkArgument(bic.matches("[0-9A-Z-]*"), PWError._getPaymentParamsInvalidBICError());
			// The non-short-circuit '|' is harmless here because every operand is a plain boolean
			// with no side effects. The allowed lengths are 0, 8 or 11.
			PWException.checkArgument(bic.length() == 0
					| bic.length() == 8
					| bic.length() == 11,
				PWError._getPaymentParamsInvalidBICError());
		}

		// Add to the params
		InternationalDirectDebitParams paymentParams = InternationalDirectDebitParams.wrapAround(params);
		paymentParams.setIBAN(iban);
		// Name, mandate ID, due date and date of signature are stored as given, with no
		// validation. Any of them may be null.
		paymentParams.setName(name);
		paymentParams.setBIC(bic);
		paymentParams.setMandateId(mandateId);
		paymentParams.setDueDate(dueDate);
		paymentParams.setDateOfSignature(dateOfSignature);
	}

	/**
	 * Add international direct debit related parameters to the provided
	 * {@link PWPaymentParams} instance.
	 * <p>
	 * We <b>highly recommend</b> using this method instead of directly adding
	 * the params to the {@link PWPaymentParams} instance, because this method
	 * will provide some validation and make sure you provide valid parameters
	 * (name/value/format).
	 * </p>
	 * 
	 * <table>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>accountHolder</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The name of the account holder.</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>accountNumber</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The bank account number.</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>bankCode</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The Bank Identifier Code/BIC</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>bankCountryCode</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The ISO 3166-1 alpha-2 formatted country of the bank holding the
	 * bank account. (e.g. DE, AT, ...).</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>bankName</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The name of the bank holding the bank account.</td>
	 * </tr>
	 * </table>
	 * 
	 * @param params
	 *            the params to add the parameters to
	 * @param accountHolder
	 *            the name of the account holder
	 * 
	 * @param accountNumber
	 *            the account number
	 * @param bankCode
	 *            the bank code
	 * @param bankName
	 *            the name of the bank (optional, may be null)
	 * @param bankCountryCode
	 *            the country code
	 * @throws PWException
	 *             the value that was provided for the parameter (e.g. it's too
	 *             short) or the parameter is missing (is <code>null</code>
	 */
	public static void addDirectDebitParams(PWPaymentParams params, String accountHolder, String accountNumber, String bankCode,
			String bankName, String bankCountryCode) throws PWException {

		// Account name
		PWException.checkNotNull(accountHolder, PWError._getPaymentParamAccountHolderError());
		PWException.checkArgument(accountHolder.length() > 0, PWError._getPaymentParamAccountHolderError());
		// Account number
		PWException.checkNotNull(accountNumber, PWError._getPaymentParamAccountNumberError());
		// Only uppercase letters are allowed here, and this runs before cleanIban. So lowercase or
		// space-containing input is rejected even though cleanIban would have normalised it.
		PWException.checkArgument(accountNumber.matches("[0-9A-Z-]+"), PWError._getPaymentParamAccountNumberError());

		accountNumber = cleanIban(accountNumber);
		// This check can only fail when the input held nothing but dashes.
		PWException.checkArgument(accountNumber.length() > 0, PWError._getPaymentParamAccountNumberError());
		PWException.checkArgument(validateIBAN(accountNumber), PWError._getPaymentParamAccountNumberError());

		// Bankcode
		PWException.checkNotNull(bankCode, PWError._getPaymentParamBankCodeError());
		PWException.checkArgument(bankCode.matches("[0-9A-Z-]*"), PWError._getPaymentParamBankCodeError());

		bankCode = cleanBic(bankCode);

		// An empty bank code is accepted. Otherwise it must be 8 or 11 characters.
		PWException.checkArgument(bankCode.length() == 0
				| bankCode.length() == 8
				| bankCode.length() == 11,
			PWError._getPaymentParamBankCodeError());

		InternationalDirectDebitParams ddParams = InternationalDirectDebitParams.wrapAround(params);
		ddParams.setName(accountHolder);
		ddParams.setIBAN(accountNumber);
		ddParams.setBIC(bankCode);
		// The country code is stored without any checks and may be null.
		ddParams.setBankCountryCode(bankCountryCode);
		if (bankName != null) {
			ddParams.setBankName(bankName);
		} else {
			// A missing bank name is stored as "", so the key is always present.
			ddParams.setBankName("");
		}
	}

	/**
	 * Clean up the given IBAN by removing spaces and dashes and capitalize all letters.
	 *
	 * @param iban IBAN
	 * @return the cleaned up version of the IBAN
	 */
	private static String cleanIban(String iban) {
		return iban
			.replace(" ", "")
			.replace("-", "")
			.toUpperCase();
	}

	/**
	 * Clean up the given BIC by removing spaces and dashes and capitalize all letters.
	 *
	 * @param bic BIC
	 * @return the cleaned up version of the BIC
	 */
	private static String cleanBic(String bic) {
		return bic
			.replace(" ", "")
			.replace("-", "")
			.toUpperCase();
	}

	public static InternationalDirectDebitParams wrapAround(PWPaymentParams params) {
		return new InternationalDirectDebitParams(params);
	}

	private InternationalDirectDebitParams(PWPaymentParams params) {
		_wrappedAround = params;
	}

	@Override
	public void mask() {
		if (getIBAN() == null) {
			return;
		}

		String iban = getIBAN();
		// Keeps the last 4 characters. "DE89370400440532013000" becomes "3000". Unlike the card
		// classes, no other field is cleared.
		setIBAN(iban.substring(iban.length() > 4 ? iban.length() - 4 : 0));
	}

	@Override
	public String getIBAN() {
		return _wrappedAround.getParams().get(KEY_DD_IBAN);
	}

	private void setIBAN(String iBAN) {
		_wrappedAround.getParams().put(KEY_DD_IBAN, iBAN);
	}

	@Override
	public String getBIC() {
		return _wrappedAround.getParams().get(KEY_DD_BIC);
	}

	private void setBIC(String bIC) {
		_wrappedAround.getParams().put(KEY_DD_BIC, bIC);
	}

	@Override
	public String getBankCountryCode() {
		return _wrappedAround.getParams().get(KEY_DD_BANK_COUNTRY);
	}

	private void setBankCountryCode(String bankCountryCode) {
		_wrappedAround.getParams().put(KEY_DD_BANK_COUNTRY, bankCountryCode);
	}

	@Override
	public String getName() {
		return _wrappedAround.getParams().get(KEY_DD_NAME);
	}

	private void setName(String Name) {
		_wrappedAround.getParams().put(KEY_DD_NAME, Name);
	}

	@Override
	public String getBankName() {
		return _wrappedAround.getParams().get(KEY_DD_BANK_NAME);
	}

	private void setBankName(String bankName) {
		_wrappedAround.getParams().put(KEY_DD_BANK_NAME, bankName);
	}

	private void setDateOfSignature(String date) {
		_wrappedAround.getParams().put(KEY_DD_DATE_OF_SIGNATURE, date);
	}

	private void setDueDate(String dueDate) {
		_wrappedAround.getParams().put(KEY_DD_DUE_DATE, dueDate);
	}

	private void setMandateId(String mandateId) {
		_wrappedAround.getParams().put(KEY_DD_MANDATE_ID, mandateId);
	}

	/**
	 * Return the mandate ID
	 * @return mandate ID
	 */
	public String getMandateID() {
		return _wrappedAround.getParams().get(KEY_DD_MANDATE_ID);
	}

	/**
	 * Return the date of signature.
	 *
	 * @return the date of signature.
	 */
	public String getDateOfSignature() {
		return _wrappedAround.getParams().get(KEY_DD_DATE_OF_SIGNATURE);
	}

	/**
	 * Return the due date.
	 *
	 * @return the due date.
	 */
	public String getDueDate() {
		return _wrappedAround.getParams().get(KEY_DD_DUE_DATE);
	}

	/**
	 * <p>Validates a given IBAN (international bank account number). This
	 * implementation</p>
	 * <ul>
	 * <li>does not allow spaces in the IBAN</li>
	 * <li>supports only uppercase letters in the IBAN</li>
	 * </ul>
	 * <p>You should remove all spaces from the input before calling this method
	 * and ensure that there are only uppercase characters.</p>
	 *
	 * @param iban the IBAN to validate
	 */
	public static boolean validateIBAN(String iban) {
		// Four characters or fewer leave no BBAN. Returning here also avoids substring failing on
		// short input.
		if(iban.length() <= 4) {
			return false;
		}

		String countryCode = iban.substring(0, 2);
		String checkDigit = iban.substring(2, 4);
		String bban = iban.substring(4);
		// The country code and check digits move to the end. "GB82WEST..." becomes "WEST...GB82".
		String toValidate = bban + countryCode + checkDigit;

		StringBuilder stringBuilder = new StringBuilder();

		for(int i = 0; i < toValidate.length(); i++) {
			int c = toValidate.charAt(i);
			// Only 'A'..'Z' are converted and '0'..'9' appended as they are. Any other character
			// makes the IBAN invalid.
			if(c >= 48 && c <= 57) {
				stringBuilder.append(toValidate.charAt(i));
			} else if(c < 65 || c > 90) {
				return false;
			} else {
				// Subtracting 55 turns 'A' (65) into 10 and 'Z' (90) into 35, so each letter
				// becomes two digits.
				c -= 55;
				stringBuilder.append(c);
			}
		}

		// BigInteger is needed because the result is far longer than a long can hold.
		BigInteger integer = new BigInteger(stringBuilder.toString());
		BigInteger modded = integer.mod(new BigInteger("97"));

		// A valid IBAN leaves a remainder of exactly 1 mod 97.
		return (modded.intValue() == 1);
	}

}
