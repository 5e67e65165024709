package com.mobile.connect.payment;

import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.credit.CreditCardParams;
import com.mobile.connect.payment.credit.PWCreditCardType;
import com.mobile.connect.payment.debit.DebitCardParams;
import com.mobile.connect.payment.debit.PWDebitCardType;
import com.mobile.connect.payment.directdebit.InternationalDirectDebitParams;
import com.mobile.connect.payment.directdebit.NationalDirectDebitParams;
import com.mobile.connect.payment.token.TokenParams;

/**
 * Creates specific {@link com.mobile.connect.payment.PWPaymentParams} objects to provide a specific payment method to the {@link com.mobile.connect.PWConnect}.
 */
public class PaymentParamsFactory implements PWPaymentParamsFactory {

  /**
   * Creates a payment params instance with the given payment information.
   * This method should only be used to assign the currency/amount/subject
   * information and only in conjunction with a blank payment method
   * creation method that provides the payment method details.
   * e.g. {@link #createCreditCardPaymentParams(double, PWCurrency, String)}
   *
   * @param amount   Payment amount.
   * @param currency The Currency object to describe the currency to be used for
   *                 this payment.
   * @param subject  The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @return Generic payment params to be used in {@link com.mobile.connect.payment.credit.CreditCardParams}
   *         or {@link com.mobile.connect.payment.debit.DebitCardParams}.
   * @throws com.mobile.connect.exception.PWException if currency is {@code null} or amount is a negative value.
   * @see #createCreditCardPaymentParams(double, PWCurrency, String)
   * @see #createDebitCardPaymentParams(double, PWCurrency, String)
   */
  @Override
  public PWPaymentParams createGenericPaymentParams(double amount, PWCurrency currency, String subject)
    throws PWException {
    // The generic scheme carries only amount, currency and subject. The payment method details are
    // added later through one of the copying creators.
    return new PaymentParams(amount, currency, PWPaymentScheme.GENERIC, subject);
  }

  /**
   * Creates a credit card payment object.
   *
   * @param amount         the payment's amount.
   * @param currency       The Currency object to describe the currency to be used for
   *                       this payment.
   * @param subject        The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @param holder         the credit card holder's name as shown on the credit card
   * @param creditCardType the credit card type
   * @param number         the credit card number
   * @param expiryMonth    the two digit credit card expiry month
   * @param expiryYear     the four digit credit card expiry year
   * @param cvv            the credit cards three to four digit CVV value
   * @return credit card payment params object generated from the entered params.
   * @throws PWException if amount or currency parameters are invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createCreditCardPaymentParams(double amount,
                                                       PWCurrency currency,
                                                       String subject,
                                                       String holder,
                                                       PWCreditCardType creditCardType,
                                                       String number,
                                                       String expiryMonth,
                                                       String expiryYear,
                                                       String cvv)
    throws PWException {
    // The constructor checks amount, currency and scheme before any card data is added. An invalid
    // amount or currency therefore throws before CreditCardParams is called.
    PaymentParams result = new PaymentParams(amount, currency, PWPaymentScheme.CREDIT_CARD, subject);
    CreditCardParams.addCreditCardParams(result, holder, creditCardType, number, expiryMonth, expiryYear, cvv);
    return result;
  }

  /**
   * Creates a credit card payment object.
   *
   * @param original       original payment object to be copied - must not be null.
   * @param holder         the credit card holder's name as shown on the credit card
   * @param creditCardType the credit card type
   * @param number         the credit card number
   * @param expiryMonth    the two digit credit card expiry month
   * @param expiryYear     the four digit credit card expiry year
   * @param cvv            the credit cards three to four digit CVV value
   * @return credit card payment params object generated from the entered params.
   * @throws PWException if original is null or if any of the parameters are invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createCreditCardPaymentParams(PWPaymentParams original,
                                                       String holder,
                                                       PWCreditCardType creditCardType,
                                                       String number,
                                                       String expiryMonth,
                                                       String expiryYear,
                                                       String cvv)
    throws PWException {
    // The new object takes amount, currency, subject and the generic customer fields from the
    // original, then switches the scheme to credit card. Card entries in the original's params map
    // are not carried over; only the arguments passed here supply them.
    PaymentParams result = new PaymentParams(original, PWPaymentScheme.CREDIT_CARD);
    CreditCardParams.addCreditCardParams(result, holder, creditCardType, number, expiryMonth, expiryYear, cvv);
    return result;
  }

  /**
   * Creates a blank payment params object to be used between more than on card type.
   * It is only allowed to adjust the currency/amount/subject information.
   * To provide the payment method details use the
   * {@link #createCreditCardPaymentParams(PWPaymentParams, String, PWCreditCardType, String, String, String, String)} method.
   *
   * @param amount   Payment amount.
   * @param currency The Currency object to describe the currency to be used for
   *                 this payment.
   * @param subject  The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @return Generic payment params to be used in {@link com.mobile.connect.payment.credit.CreditCardParams} and or the blank card type
   *         to be used with {@link #createCreditCardPaymentParams(PWPaymentParams, String, PWCreditCardType, String, String, String, String)}.
   * @throws com.mobile.connect.exception.PWException if currency is {@code null} or amount is a negative value.
   * @see #createCreditCardPaymentParams(PWPaymentParams, String, PWCreditCardType, String, String, String, String)
   */
  @Override
  public PWPaymentParams createCreditCardPaymentParams(double amount, PWCurrency currency, String subject)
    throws PWException {
    // A blank credit card object holds only amount, currency and subject. It is meant to be passed
    // as the original to the copying credit card creator.
    return new PaymentParams(amount, currency, PWPaymentScheme.BLANK_CREDIT_CARD, subject);
  }

  /**
   * Creates a direct debit payment with the given information.
   *
   * @param amount         Payment amount.
   * @param currency       The Currency object to describe the currency to be used for
   *                       this payment.
   * @param subject        The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @param accountHolder  name of account owner.
   * @param accountNumber  banking account code.
   * @param bankCode       bank identifier code.
   * @param bankName       name of bank.
   * @param bankCountry    ISO code of bank country.
   * @return national direct debit payment params object generated from the entered params.
   * @throws PWException if the {@code amount} or
   *                     {@code currency} arguments are invalid,
   *                     or any of the passed arguments is invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createNationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject,
                                                                String accountHolder, String accountNumber, String bankCode, String bankName,
                                                                String bankCountry) throws PWException {
    // The national scheme is set before the account data is added, so the account fields sit
    // beside the generic entries in one params map.
    PaymentParams result = new PaymentParams(amount, currency, PWPaymentScheme.DIRECT_DEBIT_NATIONAL, subject);
    NationalDirectDebitParams.addDirectDebitParams(result, accountHolder, accountNumber, bankCode, bankName, bankCountry);
    return result;
  }

  /**
   * Creates a direct debit payment with the given information.
   *
   * @param original      original payment object to be copied - must not be null.
   * @param accountHolder name of account owner.
   * @param accountNumber banking account code.
   * @param bankCode      bank identifier code.
   * @param bankName      name of bank.
   * @param bankCountry   ISO code of bank country.
   * @return national direct debit payment params object generated from the entered params.
   * @throws PWException if the {@code original} argument is invalid,
   *                     or any of the passed arguments is invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createNationalDirectDebitPaymentParams(PWPaymentParams original, String accountHolder,
                                                                String accountNumber, String bankCode, String bankName, String bankCountry)
    throws PWException {
    // The generic data is copied from the original, and the national direct debit scheme replaces
    // the original's scheme.
    PaymentParams result = new PaymentParams(original, PWPaymentScheme.DIRECT_DEBIT_NATIONAL);
    NationalDirectDebitParams.addDirectDebitParams(result, accountHolder, accountNumber, bankCode, bankName, bankCountry);
    return result;
  }


  /**
   * Creates a blank national direct debit payment with the given payment information. It is used
   * to provide the payment amount/currency/subject information and should only be used with
   * additional payment details being supplied with:
   * {@link #createNationalDirectDebitPaymentParams(PWPaymentParams, String, String, String, String, String)}
   *
   * @param amount   Payment amount.
   * @param currency The Currency object to describe the currency to be used for
   *                 this payment.
   * @param subject  The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @return blank direct debit payment params object generated from the entered params.
   */
  @Override
  public PWPaymentParams createNationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject)
    throws PWException {
    // A blank national direct debit object holds amount, currency and subject only, for later use
    // with the copying national creator.
    return new PaymentParams(amount, currency, PWPaymentScheme.BLANK_DIRECT_DEBIT_NATIONAL, subject);
  }

  /**
   * Creates a direct debit payment with the given information. Supports international
   * direct debit payments.
   *
   * @param amount        Payment amount.
   * @param currency      The Currency object to describe the currency to be used for
   *                      this payment.
   * @param subject       The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @param accountHolder name of account owner.
   * @param iban          international bank account number.
   * @param bic           bank identifier code.
   * @param bankName      name of bank.
   * @param bankCountry   ISO code of bank country.
   * @return international direct debit payment params object generated from the entered params.
   * @throws PWException if the {@code amount} or
   *                     {@code currency} arguments are invalid,
   *                     or any of the passed arguments is invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createInternationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject,
                                                                     String accountHolder, String iban, String bic, String bankName,
                                                                     String bankCountry) throws PWException {
    // This overload passes no mandate reference to InternationalDirectDebitParams. The overload
    // with mandateId is used when a mandate must be sent.
    PaymentParams result = new PaymentParams(amount, currency, PWPaymentScheme.DIRECT_DEBIT_INTERNATIONAL, subject);
    InternationalDirectDebitParams.addDirectDebitParams(result, accountHolder, iban, bic, bankName, bankCountry);
    return result;
  }

  /**
   * Creates a direct debit payment with the given information. Supports international
   * direct debit payments.
   *
   * @param original      original payment object to be copied - must not be null.
   * @param accountHolder name of account owner.
   * @param iban          international bank account number.
   * @param bic           bank identifier code.
   * @param bankName      name of bank.
   * @param bankCountry   ISO code of bank country.
   * @return international direct debit payment params object generated from the entered params.
   * @throws PWException if the {@code original} argument is invalid,
   *                     or any of the passed arguments is invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createInternationalDirectDebitPaymentParams(PWPaymentParams original, String accountHolder,
                                                                     String iban, String bic, String bankName, String bankCountry)
    throws PWException {
    // Generic data comes from the original, and the scheme becomes international direct debit. The
    // original's account entries are not copied.
    PaymentParams result = new PaymentParams(original, PWPaymentScheme.DIRECT_DEBIT_INTERNATIONAL);
    InternationalDirectDebitParams.addDirectDebitParams(result, accountHolder, iban, bic, bankName, bankCountry);
    return result;
  }

  /**
   * Creates a blank direct debit payment with the given information. Supports international
   * direct debit payments.
   * It is used to provide the payment amount/currency/subject information and should only be used with additional payment
   * details being supplied with: {@link #createInternationalDirectDebitPaymentParams(PWPaymentParams, String, String, String, String, String)}
   *
   * @param amount   Payment amount.
   * @param currency The Currency object to describe the currency to be used for
   *                 this payment.
   * @param subject  The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @return blank direct debit payment params object generated from the entered params.
   */
  @Override
  public PWPaymentParams createInternationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject)
    throws PWException {
    // A blank international direct debit object holds amount, currency and subject, for later use
    // with the copying international creator.
    return new PaymentParams(amount, currency, PWPaymentScheme.BLANK_DIRECT_DEBIT_INTERNATIONAL, subject);
  }

  /**
   * Creates a direct debit payment with the given information, including a mandate reference. Supports international
   * direct debit payments.
   *
   * @param amount        Payment amount.
   * @param currency      The Currency object to describe the currency to be used for
   *                      this payment.
   * @param subject       The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @param accountHolder name of account owner.
   * @param iban          international bank account number.
   * @param bic           bank identifier code.
   * @param bankName      name of bank.
   * @param bankCountry   ISO code of bank country.
   * @param mandateId     unique reference of the mandate.
   * @return direct debit payment params object generated from the entered params.
   * @throws PWException if the {@code amount} or
   *                     {@code currency} arguments are invalid,
   *                     or any of the passed arguments is invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createInternationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject,
                                                                     String accountHolder, String iban, String bic,
                                                                     String bankName, String bankCountry, String mandateId)
    throws PWException {
    // Same as the eight-argument overload, except that the mandate reference is also passed to the
    // international direct debit params.
    PaymentParams result = new PaymentParams(amount, currency, PWPaymentScheme.DIRECT_DEBIT_INTERNATIONAL, subject);
    InternationalDirectDebitParams.addDirectDebitParams(result, accountHolder, iban, bic, bankName, bankCountry);
    InternationalDirectDebitParams.addDirectDebitParams(result, iban, bic, accountHolder, mandateId, null, null);
    return result;
  }

  /**
   * Creates payment object for tokenization of direct debit, using 0.01 EUR as amount.
   *
   * @param accountHolder name of account owner.
   * @param iban          international bank account number.
   * @param bic           bank identifier code.
   * @param bankName      name of bank.
   * @param bankCountry   ISO code of bank country.
   * @param mandateId     unique reference of the mandate.
   * @return direct debit payment params object generated from the entered params.
   * @throws PWException in case of validation problems
   * @see #createInternationalDirectDebitTokenizationParams(String, String, String, String)
   */
  @Override
  public PWPaymentParams createInternationalDirectDebitTokenizationParams(String accountHolder, String iban,
                                                                          String bic, String bankName, String bankCountry, String mandateId) throws PWException {
    // Tokenization uses a fixed amount of 0.01 in euro with a fixed subject, so the caller cannot
    // choose amount, currency or subject here.
    return createInternationalDirectDebitPaymentParams(0.01, PWCurrency.EURO, "direct debit tokenization",
      accountHolder, iban, bic, bankName, bankCountry, mandateId);
  }

  /**
   * Creates a payment location container.
   *
   * @param latitude  location's latitude.
   * @param longitude location's longitude.
   * @param accuracy  location accuracy.
   * @return Payment location container.
   */
  @Override
  public PWPaymentLocation createPaymentLocation(double latitude, double longitude, int accuracy) {
    // Location values are passed through unchanged. No range check on latitude, longitude or
    // accuracy is done here.
    return new PaymentLocation(latitude, longitude, accuracy);
  }

  @Override
  public PWPaymentParams createTokenPaymentParams(String token, double amount, PWCurrency currency, String subject) throws
    PWException {
    // Token first, then amount, currency and subject. This differs from the next overload only in
    // argument order, and the result is the same.
    PaymentParams paymentParams = new PaymentParams(amount, currency, PWPaymentScheme.TOKEN, subject);
    TokenParams.addTokenParams(paymentParams, token);
    return paymentParams;
  }

  @Override
  public PWPaymentParams createTokenPaymentParams(double amount, PWCurrency currency, String subject, String token) throws
    PWException {
    // Same result as the token-first overload. The token comes last to match the order of the
    // other creators.
    PaymentParams paymentParams = new PaymentParams(amount, currency, PWPaymentScheme.TOKEN, subject);
    TokenParams.addTokenParams(paymentParams, token);
    return paymentParams;
  }

  @Override
  public PWPaymentParams createTokenPaymentParams(PWPaymentParams param, String token) throws PWException {
    // Generic data is copied from the given params, and the scheme becomes token. Card or account
    // entries in the given params are not copied, so only the token identifies the payment method.
    PaymentParams paymentParams = new PaymentParams(param, PWPaymentScheme.TOKEN);
    TokenParams.addTokenParams(paymentParams, token);
    return paymentParams;
  }

  /**
   * Creates payment object for tokenization of credit card, using 0.01 EUR as amount.
   *
   * @param holder         the credit card holder's name as shown on the credit card
   * @param creditCardType the credit card type
   * @param number         the credit card number
   * @param expiryMonth    the two digit credit card expiry month
   * @param expiryYear     the four digit credit card expiry year
   * @param cvv            the credit cards three to four digit CVV value
   * @return credit card payment params object generated from the entered params.
   * @throws PWException in case of validation problems
   */
  @Override
  public PWPaymentParams createCreditCardTokenizationParams(String holder, PWCreditCardType creditCardType, String number, String expiryMonth, String expiryYear, String cvv) throws PWException {
    // Fixed 0.01 in euro, with an empty subject instead of the direct debit tokenization subject.
    return createCreditCardPaymentParams(0.01, PWCurrency.EURO, "", holder, creditCardType, number, expiryMonth, expiryYear, cvv);
  }

  /**
   * Creates payment object for tokenization of international direct debit, using 0.01 EUR as amount
   * and an empty mandate reference.
   *
   * @param accountHolder name of account owner.
   * @param iban          international bank account number.
   * @param bic           bank identifier code.
   * @param bankName      name of bank.
   * @return direct debit payment params object generated from the entered params.
   * @throws PWException in case of validation problems
   * @see #createInternationalDirectDebitTokenizationParams(String, String, String, String, String, String)
   */
  @Override
  public PWPaymentParams createInternationalDirectDebitTokenizationParams(String accountHolder, String iban, String bic, String bankName) throws PWException {
    // Empty subject, and an empty bank country is passed for the missing argument. No mandate
    // reference is passed, because the overload without mandateId is the one used.
    return createInternationalDirectDebitPaymentParams(0.01, PWCurrency.EURO, "",
      accountHolder, iban, bic, bankName, "");
  }

  /**
   * Creates a blank payment params object to be used between more than on card type.
   * It is only allowed to adjust the currency/amount/subject information.
   * To provide the payment method details use the
   * {@link #createDebitCardPaymentParams(PWPaymentParams, String, PWDebitCardType, String, String, String, String)} method.
   *
   * @param amount   Payment amount.
   * @param currency The Currency object to describe the currency to be used for
   *                 this payment.
   * @param subject  The subject of the payment. It is cut to 100 characters; {@code null} gives an empty subject.
   * @return Generic payment params to be used in {@link com.mobile.connect.payment.debit.DebitCardParams} and or the blank debit card type
   *         to be used with {@link #createDebitCardPaymentParams(PWPaymentParams, String, PWDebitCardType, String, String, String, String)}.
   * @throws com.mobile.connect.exception.PWException if currency is {@code null} or amount is a negative value.
   * @see #createDebitCardPaymentParams(PWPaymentParams, String, PWDebitCardType, String, String, String, String)
   */
  @Override
  public PWPaymentParams createDebitCardPaymentParams(double amount, PWCurrency currency, String subject) throws
    PWException {
    // A blank debit card object holds amount, currency and subject, for later use with the copying
    // debit card creator.
    return new PaymentParams(amount, currency, PWPaymentScheme.BLANK_DEBIT_CARD, subject);
  }

  /**
   * Creates a debit card payment object.
   *
   * @param amount         the payment's amount.
   * @param currency       The Currency object to describe the currency to be used for  this payment.
   * @param subject        the subject of the payment.
   * @param holder         the debit card holder's name as shown on the debit card
   * @param debitCardType  the debit card type
   * @param number         the debit card number
   * @param expiryMonth    the two digit debit card expiry month
   * @param expiryYear     the four digit debit card expiry year
   * @param cvv            the debit cards three to four digit CVV value
   * @return debit card payment params object generated from the entered params.
   * @throws PWException if amount or currency parameters are invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createDebitCardPaymentParams(double amount, PWCurrency currency, String subject, String holder, PWDebitCardType debitCardType, String number, String expiryMonth, String expiryYear, String cvv) throws PWException {
    // The constructor validates amount and currency before DebitCardParams adds the card data. The
    // subject is cut to 100 characters, and null gives an empty subject, as with the other
    // creators.
    PaymentParams result = new PaymentParams(amount, currency, PWPaymentScheme.DEBIT_CARD, subject);
    DebitCardParams.addDebitCardParams(result, holder, debitCardType, number, expiryMonth, expiryYear, cvv);
    return result;
  }

  /**
   * Creates payment object for tokenization of debit card, using 0.01 EUR as amount.
   *
   * @param holder         the debit card holder's name as shown on the debit card
   * @param debitCardType  the debit card type
   * @param number         the debit card number
   * @param expiryMonth    the two digit debit card expiry month
   * @param expiryYear     the four digit debit card expiry year
   * @param cvv            the debit cards three to four digit CVV value
   * @return debit card payment params object generated from the entered params.
   * @throws PWException in case of validation problems
   */
  @Override
  public PWPaymentParams createDebitCardTokenizationParams(String holder, PWDebitCardType debitCardType, String number, String expiryMonth, String expiryYear, String cvv) throws PWException {
    // Fixed 0.01 in euro with an empty subject, as in the credit card tokenization.
    return createDebitCardPaymentParams(0.01, PWCurrency.EURO, "", holder, debitCardType, number, expiryMonth, expiryYear, cvv);
  }

  /**
   * Creates a debit card payment object.
   *
   * @param original the original payment object to be copied - must not be {@code null}.
   * @param holder         the debit card holder's name as shown on the debit card
   * @param debitCardType  the debit card type
   * @param number         the debit card number
   * @param expiryMonth    the two digit debit card expiry month
   * @param expiryYear     the four digit debit card expiry year
   * @param cvv            the debit cards three to four digit CVV value
   * @return debit card payment params object generated from the entered params.
   * @throws PWException if original is {@code null} or if any of the parameters are invalid.
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override
  public PWPaymentParams createDebitCardPaymentParams(PWPaymentParams original, String holder, PWDebitCardType debitCardType, String number, String expiryMonth, String expiryYear, String cvv) throws PWException {
    // Generic data is copied from the original, and the scheme becomes debit card. Card entries of
    // the original are not copied, so the arguments here supply all card data.
    PaymentParams result = new PaymentParams(original, PWPaymentScheme.DEBIT_CARD);
    DebitCardParams.addDebitCardParams(result, holder, debitCardType, number, expiryMonth, expiryYear, cvv);
    return result;
  }

}
