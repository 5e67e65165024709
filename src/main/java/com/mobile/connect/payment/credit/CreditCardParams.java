package com.mobile.connect.payment.credit;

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
 * When providing credit card parameters, please use
 * {@link CreditCardParams#addCreditCardParams(PWPaymentParams, String, PWCreditCardType, String, String, String, String)}
 * . This way you will be sure to provide valid parameters for the given method.
 * </p>
 * 
 */
public class CreditCardParams implements ICreditCardParams {
	/**
	 * Digit i maps to the digit sum of 2*i, for example 7 doubles to 14, which counts as 1+4=5.
	 * Index 7 holds 5. Entries run only from 0 through 9.
	 */
	private static int[] LUHN_DOUBLE_MAPPING = { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 };
	/**
	 * All reads and writes go to this instance's params map. This class keeps no state of its own.
	 */
	private PWPaymentParams _wrappedAround;
	private static final String KEY_CC_MONTH = "cc_month";
	private static final String KEY_CC_YEAR = "cc_year";
	private static final String KEY_CC_CVV = "cc_cvv";
	private static final String KEY_CC_TYPE = "cc_type";
	private static final String KEY_CC_NUMBER = "cc_number";
	private static final String KEY_CC_NAME = "cc_name";

	/**
	 * Add credit card related parameters to the provided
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
	 * <td><b>Name</b></td>
	 * <td><code>accountHolder</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The name of the card holder as given in the object parameter.</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>accountNumber</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The credit card number itself (a possible dash (-) will be filtered
	 * out).</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>cvv</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The CVV (card verification value)</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>cardType</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The credit card brand (see {@link PWCreditCardType}).</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>cardMonth</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The credit card expiry month.</td>
	 * </tr>
	 * <tr>
	 * <td><b>Name</b></td>
	 * <td><code>cardYear</code></td>
	 * </tr>
	 * <tr>
	 * <td></td>
	 * <td>The credit card expiry year.</td>
	 * </tr>
	 * </table>
	 * 
	 * @param params
	 *            the params to add the parameters to
	 * @param accountHolder
	 *            the name of the account holder
	 * @param cardType
	 *            the credit card type / brand
	 * @param accountNumber
	 *            the account number (a possible '-' will be filtered out
	 *            automatically)
	 * @param cardMonth
	 *            the expry month
	 * @param cardYear
	 *            the expiry year
	 * @param cvv
	 *            the cvv (card verification value)
	 * @throws PWException
	 *             the value that was provided for the parameter (e.g. it's too
	 *             short) or the parameter is missing (is <code>null</code>
	 */
	public static void addCreditCardParams(PWPaymentParams params, String accountHolder, PWCreditCardType cardType, String accountNumber,
			String cardMonth, String cardYear, String cvv) throws PWException {

		// Account holder
		PWException.checkNotNull(accountHolder, PWError._getPaymentParamAccountHolderError());
		// An empty name fails here, after the null check has run. The order matters because
		// length() would throw on null.
		PWException.checkArgument(accountHolder.length() > 0, PWError._getPaymentParamAccountHolderError());

		// Account number
		PWException.checkNotNull(accountNumber, PWError._getPaymentParamAccountNumberError());
		// The regex runs before the dashes are stripped. That way "--" passes here but fails the
		// length check once it is cleaned.
		PWException.checkArgument(accountNumber.matches("[0-9-]+"), PWError._getPaymentParamAccountNumberError());
		String cleanedNumber = accountNumber.replace("-", "");
		// The length and Luhn checks run on the number with dashes removed. For
		// "4111-1111-1111-1111", that is 16 digits.
		PWException.checkArgument(cleanedNumber.length() >= 12, PWError._getPaymentParamAccountNumberError());
		// checkLuhn runs before the upper length bound, so a number over 19 digits still goes
		// through the Luhn sum first. Both checks report the same error either way.
		PWException.checkArgument(checkLuhn(cleanedNumber), PWError._getPaymentParamAccountNumberError());
		PWException.checkArgument(cleanedNumber.length() <= 19, PWError._getPaymentParamAccountNumberError());

		// Month and year
		PWException.checkNotNull(cardMonth, PWError._getPaymentParamCardMonthMalformedError());
		// Only the length is checked here, so "13" or "ab" still pass. The year below is checked
		// the same way.
		PWException.checkArgument(cardMonth.length() == 2, PWError._getPaymentParamCardMonthMalformedError());

		PWException.checkNotNull(cardYear, PWError._getPaymentParamCardYearMalformedError());
		PWException.checkArgument(cardYear.length() == 4, PWError._getPaymentParamCardYearMalformedError());

		// CVV
		if (cvv != null) {
			// A null CVV is allowed and skips these checks. A non-null CVV must be 3 or 4 digits.
			PWException.checkArgument(cvv.matches("[0-9]+"), PWError._getPaymentParamInvalidCVVError());
			PWException.checkArgument(cvv.length() >= 3, PWError._getPaymentParamInvalidCVVError());
			PWException.checkArgument(cvv.length() <= 4, PWError._getPaymentParamInvalidCVVError());
		}

		// CC Type
		PWException.checkNotNull(cardType, PWError._getPaymentParamInvalidCCBrand());

		// Add to the params
		CreditCardParams ccParams = CreditCardParams.wrapAround(params);
		// A missing CVV is stored as "" rather than null. That way the key is always present after
		// this call.
		if (cvv == null) {
			ccParams.setCCCVV("");
		} else {
			ccParams.setCCCVV(cvv);
		}

		ccParams.setCCMonth(cardMonth);
		ccParams.setCCType(cardType);
		ccParams.setCCYear(cardYear);
		// The number is stored without dashes, as it was validated.
		ccParams.setCCNumber(cleanedNumber);
		ccParams.setName(accountHolder);
	}

	/**
	 * Each call makes a new view over the same params. Values written through one view are visible
	 * through another.
	 */
	public static CreditCardParams wrapAround(PWPaymentParams params) {
		return new CreditCardParams(params);
	}

	private CreditCardParams(PWPaymentParams params) {
		_wrappedAround = params;
	}

	/**
	 * Every non-digit is dropped before the check, so any separator is accepted here. A string
	 * with no digits returns false.
	 */
	public static boolean checkLuhn(String id) {
		id = id.replaceAll("[^0-9]", "");
		int sum = 0, size = id.length();
		if (size == 0) {
			return false;
		}

		// After the reverse, index 0 is the check digit. Every odd index is the second digit from
		// the right, and those are the ones doubled. For "79927398713", the sum is 70, and 70 % 10
		// == 0.
		String reverse = new StringBuffer(id).reverse().toString();
		for (int i = 0; i < reverse.length(); i++) {
			int digit = Character.digit(reverse.charAt(i), 10);
			if (i % 2 == 1) {
				digit = LUHN_DOUBLE_MAPPING[digit];
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	@Override
	public void mask() {
		// CVV never must be present
		setCCCVV("");

		// If no number was ever set, masking only clears the CVV.
		if (getCCNumber() == null) {
			return;
		}

		String number = getCCNumber();
		// Keeps the last 4 characters. "4111111111111111" becomes "1111". Numbers of 4 characters
		// or fewer are kept whole.
		setCCNumber(number.substring(number.length() > 4 ? number.length() - 4 : 0));
	}

	@Override
	public String getName() {
		return _wrappedAround.getParams().get(KEY_CC_NAME);
	}

	private void setName(String name) {
		_wrappedAround.getParams().put(KEY_CC_NAME, name);
	}

	@Override
	public PWCreditCardType getCCType() {
		// Returns null when no type is stored or the identifier is not known.
		return PWCreditCardType.getByIdentifier(_wrappedAround.getParams().get(KEY_CC_TYPE));

	}

	private void setCCType(PWCreditCardType ccType) {
		_wrappedAround.getParams().put(KEY_CC_TYPE, ccType.getIdentifier());
	}

	@Override
	public String getCCNumber() {
		return _wrappedAround.getParams().get(KEY_CC_NUMBER);
	}

	private void setCCNumber(String number) {
		_wrappedAround.getParams().put(KEY_CC_NUMBER, number);
	}

	@Override
	public String getCCYear() {
		return _wrappedAround.getParams().get(KEY_CC_YEAR);
	}

	private void setCCYear(String ccYear) {
		_wrappedAround.getParams().put(KEY_CC_YEAR, ccYear);
	}

	@Override
	public String getCCMonth() {
		return _wrappedAround.getParams().get(KEY_CC_MONTH);
	}

	private void setCCMonth(String ccMonth) {
		_wrappedAround.getParams().put(KEY_CC_MONTH, ccMonth);
	}

	@Override
	public String getCCCVV() {
		return _wrappedAround.getParams().get(KEY_CC_CVV);
	}

	private void setCCCVV(String ccCvv) {
		_wrappedAround.getParams().put(KEY_CC_CVV, ccCvv);
	}
}
