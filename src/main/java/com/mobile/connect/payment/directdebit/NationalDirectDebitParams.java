package com.mobile.connect.payment.directdebit;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.PWPaymentParams;

/**
 * <p>
 * This is an internal implementation detail and should not be used directly
 * outside of the SDK.
 * </p>
 * 
 * <p>
 * When providing national direct debit parameters, please
 * use
 * {@link NationalDirectDebitParams#addDirectDebitParams(PWPaymentParams, String, String, String, String, String)}
 * . This way you will be sure to provide valid parameters for the given method.
 * </p>
 * 
 */
public final class NationalDirectDebitParams implements INationalDirectDebitParams {
	/**
	 * KEY_DD_BANK_COUNTRY, KEY_DD_NAME and KEY_DD_BANK_NAME share their values with
	 * InternationalDirectDebitParams.
	 */
	private static final String KEY_DD_BANK_IDENTIFIER = "dd_bank_identifier";
	private static final String KEY_DD_BANK_ACCOUNT = "dd_account_number";
	private static final String KEY_DD_BANK_COUNTRY = "dd_bank_country";
	protected static final String KEY_DD_NAME = "dd_name";
	protected static final String KEY_DD_BANK_NAME = "dd_bank_name";

	private PWPaymentParams _wrappedAdound;

	/**
	 * Add national direct debit related parameters to the provided
	 * {@link PWPaymentParams} instance.
	 * 
	 * <p>
	 * We <b>highly recommend</b> using this method instead of directly adding
	 * the params to the {@link PWPaymentParams} instance, because this method
	 * will provide some validation and make sure you provide valid parameters
	 * (name/value/format).
	 * </p>
	 * 
	 * <table>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 * 		<td><code>accountHolder</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The name of the account holder.</td>
	 * </tr>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 *  	<td><code>accountNumber</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The bank account number</td>
	 * </tr>
	 * <tr>
	 *		<td><b>Name</b></td>
	 * 		<td><code>bankCode</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The bank code</td>
	 * </tr>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 * 		<td><code>bankCountryCode</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The ISO 3166-1 alpha-2 formatted country of the bank holding the
	 * bank account. (e.g. DE, AT, ...).</td>
	 * </tr>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 * 		<td><code>bankName</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The name of the bank holding the bank account.</td>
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
	 * @param countryCode
	 *            the country code
	 * @throws PWException
	 *             the value that was provided for the parameter (e.g. it's too
	 *             short) or the parameter is missing (is <code>null</code>
	 */
	public static void addDirectDebitParams(PWPaymentParams params, String accountHolder, String accountNumber, String bankCode,
			String bankName, String countryCode) throws PWException {

		// Account name
		PWException.checkNotNull(accountHolder, PWError._getPaymentParamAccountHolderError());
		PWException.checkArgument(accountHolder.length() > 0, PWError._getPaymentParamAccountHolderError());
		// Account number
		PWException.checkNotNull(accountNumber, PWError._getPaymentParamAccountNumberError());
		// The account number must contain only digits and dashes. After the dashes are removed it
		// must still be non-empty, so "--" is rejected.
		PWException.checkArgument(accountNumber.matches("[0-9-]+"), PWError._getPaymentParamAccountNumberError());
		accountNumber = accountNumber.replace("-", "");
		PWException.checkArgument(accountNumber.length() > 0, PWError._getPaymentParamAccountNumberError());

		// Bankcode
		PWException.checkNotNull(bankCode, PWError._getPaymentParamBankCodeError());
		// The bank code follows the same rule: digits and dashes only, and non-empty once the
		// dashes are stripped.
		PWException.checkArgument(bankCode.matches("[0-9-]+"), PWError._getPaymentParamBankCodeError());
		bankCode = bankCode.replace("-", "");
		PWException.checkArgument(bankCode.length() > 0, PWError._getPaymentParamBankCodeError());

		// Country code
		PWException.checkNotNull(countryCode, PWError._getPaymentParamCountryCodeError());
		// Only the length is checked. Any two characters are accepted, and case is kept.
		PWException.checkArgument(countryCode.length() == 2, PWError._getPaymentParamCountryCodeError());

		NationalDirectDebitParams ddParams = NationalDirectDebitParams.wrapAround(params);
		ddParams.setName(accountHolder);
		ddParams.setBankIdentifier(bankCode);
		ddParams.setBankAccountNumber(accountNumber);
		ddParams.setBankCountryCode(countryCode);
		// A null bank name is stored as "", so getBankName returns null only when this method was
		// never called.
		if (bankName != null) {
			ddParams.setBankName(bankName);
		} else {
			ddParams.setBankName("");
		}
	}

	public static NationalDirectDebitParams wrapAround(PWPaymentParams params) {
		return new NationalDirectDebitParams(params);
	}

	private NationalDirectDebitParams(PWPaymentParams params) {
		_wrappedAdound = params;
	}

	@Override
	public void mask() {
		if (getBankAccountNumber() == null) {
			return;
		}

		String number = getBankAccountNumber();
		// Keeps the last 4 characters of the account number. Shorter numbers stay whole, and the
		// bank code is left untouched.
		setBankAccountNumber(number.substring(number.length() > 4 ? number.length() - 4 : 0));
	}

	@Override
	public String getBankIdentifier() {
		return _wrappedAdound.getParams().get(KEY_DD_BANK_IDENTIFIER);
	}

	private void setBankIdentifier(String bankIdentifier) {
		_wrappedAdound.getParams().put(KEY_DD_BANK_IDENTIFIER, bankIdentifier);
	}

	@Override
	public String getBankAccountNumber() {
		return _wrappedAdound.getParams().get(KEY_DD_BANK_ACCOUNT);
	}

	private void setBankAccountNumber(String bankAccountNumber) {
		_wrappedAdound.getParams().put(KEY_DD_BANK_ACCOUNT, bankAccountNumber);
	}

	@Override
	public String getBankCountryCode() {
		return _wrappedAdound.getParams().get(KEY_DD_BANK_COUNTRY);
	}

	private void setBankCountryCode(String bankCountryCode) {
		_wrappedAdound.getParams().put(KEY_DD_BANK_COUNTRY, bankCountryCode);
	}

	@Override
	public String getName() {
		return _wrappedAdound.getParams().get(KEY_DD_NAME);
	}

	private void setName(String name) {
		_wrappedAdound.getParams().put(KEY_DD_NAME, name);
	}

	@Override
	public String getBankName() {
		return _wrappedAdound.getParams().get(KEY_DD_BANK_NAME);
	}

	private void setBankName(String bankName) {
		_wrappedAdound.getParams().put(KEY_DD_BANK_NAME, bankName);
	}

}
