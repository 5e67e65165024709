package com.mobile.connect.payment.debit;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.PWPaymentParams;

public class DebitCardParams implements IDebitCardParams {
	private static final String KEY_DC_TYPE = "dc_type";
	private static final String KEY_DC_CVV = "dc_cvv";
	private static final String KEY_DC_NUMBER = "dc_number";
	private static final String KEY_DC_EXPIRYMONTH = "dc_month";
	private static final String KEY_DC_EXPIRYYEAR = "dc_year";
	private static final String KEY_DC_STARTYEAR = "dc_start_year";
	private static final String KEY_DC_STARTMONTH = "dc_start_month";
	private static final String KEY_DC_ISSUENUMBER = "dc_issuenumber";
	private static final String KEY_DC_NAME = "dc_name";

	private PWPaymentParams _wrappedAround;

	/**
	 * The instance only reads and writes entries in the given params. It holds no copy of them.
	 */
	private DebitCardParams(PWPaymentParams params) {
		_wrappedAround = params;
	}

	public static DebitCardParams wrapAround(PWPaymentParams params) {
		return new DebitCardParams(params);
	}

	/**
	 * Add debit card related parameters to the provided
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
	 * 		<td>The name of the card holder as given in the object parameter.</td>
	 * </tr>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 * 		<td><code>accountNumber</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The debit card number itself (a possible dash (-) will be filtered out).</td>
	 * </tr>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 * 		<td><code>cvv</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The CVV (card verification value)</td>
	 * </tr>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 * 		<td><code>cardType</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The debit card brand (see {@link PWDebitCardType}).</td>
	 * </tr>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 * 		<td><code>cardMonth</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The debit card expiry month.</td>
	 * </tr>
	 * <tr>
	 * 		<td><b>Name</b></td>
	 * 		<td><code>cardYear</code></td>
	 * </tr>
	 * <tr>
	 * 		<td></td>
	 * 		<td>The debit card expiry year.</td>
	 * </tr>
	 * </table>
	 * 
	 * @param params the params to add the parameters to
	 * @param accountHolder the name of the account holder
	 * @param cardType the debit card type / brand
	 * @param accountNumber the account number (a possible '-' will be filtered out automatically)
	 * @param cardMonth the expry month
	 * @param cardYear the expiry year
	 * @param cvv the cvv (card verification value)
	 * @throws PWException the value that was provided for the parameter (e.g. it's too short)
	 * or the parameter is missing (is <code>null</code>
	 */
	public static void addDebitCardParams(PWPaymentParams params, String accountHolder, PWDebitCardType cardType, String accountNumber,
			String cardMonth, String cardYear, String cvv) throws PWException {

		// Account holder
		PWException.checkNotNull(accountHolder, PWError._getPaymentParamAccountHolderError());
		PWException.checkArgument(accountHolder.length() > 0, PWError._getPaymentParamAccountHolderError());

		// Account number
		PWException.checkNotNull(accountNumber, PWError._getPaymentParamAccountNumberError());
		// Only digits and dashes are accepted. Unlike the credit card path, no length or Luhn
		// check follows.
		PWException.checkArgument(accountNumber.matches("[0-9-]+"), PWError._getPaymentParamAccountNumberError());
		// Dashes are removed before storing, so "1234-5678" is stored as "12345678".
		String cleanedNumber = accountNumber.replace("-", "");

		// Month and year
		PWException.checkNotNull(cardMonth, PWError._getPaymentParamCardMonthMalformedError());
		// Only the length is checked. Any two characters pass, and the same goes for the
		// four-character year.
		PWException.checkArgument(cardMonth.length() == 2, PWError._getPaymentParamCardMonthMalformedError());

		PWException.checkNotNull(cardYear, PWError._getPaymentParamCardYearMalformedError());
		PWException.checkArgument(cardYear.length() == 4, PWError._getPaymentParamCardYearMalformedError());

		// CVV
		if (cvv != null) {
			// These checks run only when a CVV is given. A null CVV skips validation and is stored
			// as "" below.
			PWException.checkArgument(cvv.matches("[0-9]+"), PWError._getPaymentParamInvalidCVVError());
			PWException.checkArgument(cvv.length() >= 3, PWError._getPaymentParamInvalidCVVError());
			PWException.checkArgument(cvv.length() <= 4, PWError._getPaymentParamInvalidCVVError());
		}

		// Card type
		PWException.checkNotNull(cardType, PWError._getPaymentParamInvalidDCBrand());

		// Add to the params
		DebitCardParams dcParams = DebitCardParams.wrapAround(params);
		// A missing CVV is stored as "", so the dc_cvv key is always present after this call.
		if (cvv == null) {
			dcParams.setCVV("");
		} else {
			dcParams.setCVV(cvv);
		}

		dcParams.setMonth(cardMonth);
		dcParams.setType(cardType);
		dcParams.setYear(cardYear);
		dcParams.setNumber(cleanedNumber);
		dcParams.setName(accountHolder);
	}

	private void setNumber(String number) {
		_wrappedAround.getParams().put(KEY_DC_NUMBER, number);

	}

	private void setName(String name) {
		_wrappedAround.getParams().put(KEY_DC_NAME, name);

	}

	private void setYear(String year) {
		_wrappedAround.getParams().put(KEY_DC_EXPIRYYEAR, year);

	}

	private void setCVV(String cvv) {
		_wrappedAround.getParams().put(KEY_DC_CVV, cvv);

	}

	private void setMonth(String month) {
		_wrappedAround.getParams().put(KEY_DC_EXPIRYMONTH, month);
	}

	private void setType(PWDebitCardType type) {
		_wrappedAround.getParams().put(KEY_DC_TYPE, type.getIdentifier());
	}

	/**
	 * Start month, start year and issue number are never written by addDebitCardParams. Their
	 * getters return null unless something else sets those keys.
	 */
	private void setStartMonth(String startMonth) {
		_wrappedAround.getParams().put(KEY_DC_STARTMONTH, startMonth);

	}

	private void setStartYear(String startYear) {
		_wrappedAround.getParams().put(KEY_DC_STARTYEAR, startYear);

	}

	private void setIssueNumber(String issueNumber) {
		_wrappedAround.getParams().put(KEY_DC_ISSUENUMBER, issueNumber);

	}

	@Override
	public String getName() {
		return _wrappedAround.getParams().get(KEY_DC_NAME);
	}

	@Override
	public String getNumber() {
		return _wrappedAround.getParams().get(KEY_DC_NUMBER);
	}

	@Override
	public String getExpiryYear() {
		return _wrappedAround.getParams().get(KEY_DC_EXPIRYYEAR);
	}

	@Override
	public String getExpiryMonth() {
		return _wrappedAround.getParams().get(KEY_DC_EXPIRYMONTH);
	}

	@Override
	public String getCVV() {
		return _wrappedAround.getParams().get(KEY_DC_CVV);
	}

	@Override
	public PWDebitCardType getType() {
		// Returns null if no type is stored or the identifier matches no PWDebitCardType.
		return PWDebitCardType.getByIdentifier(_wrappedAround.getParams().get(KEY_DC_TYPE));
	}

	@Override
	public String getStartYear() {
		return _wrappedAround.getParams().get(KEY_DC_STARTYEAR);
	}

	@Override
	public String getStartMonth() {
		return _wrappedAround.getParams().get(KEY_DC_STARTMONTH);
	}

	@Override
	public String getIssueNumber() {
		return _wrappedAround.getParams().get(KEY_DC_ISSUENUMBER);
	}

	@Override
	public void mask() {
		// CVV never must be present
		setCVV("");

		// With no number stored, only the CVV is cleared.
		if (getNumber() == null) {
			return;
		}

		String number = getNumber();
		// Keeps the last 4 characters. A number of 4 characters or fewer is left unchanged.
		setNumber(number.substring(number.length() > 4 ? number.length() - 4 : 0));
	}

}
