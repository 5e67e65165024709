/*
 * Creates PWPaymentParams for generic, credit card, debit card, national and international direct
 * debit, and token payments, plus tokenization params that hold only account data, and a payment
 * location. The card and direct debit schemes each offer three forms: only amount, currency and
 * subject; the same with the account data; and one that adds account data to existing params.
 * Every creator except createPaymentLocation declares PWException, which is how invalid input
 * reaches the caller.
 */
package com.mobile.connect.payment;

import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.credit.PWCreditCardType;
import com.mobile.connect.payment.debit.PWDebitCardType;

/**
 * Builds and validates the payment params of each scheme.
 */
public interface PWPaymentParamsFactory {

    /**
     * Takes no account data at all; amount, currency and subject are the whole input.
     */
    PWPaymentParams createGenericPaymentParams(double amount, PWCurrency currency, String subject)
        throws PWException;

    PWPaymentParams createCreditCardPaymentParams(double amount, PWCurrency currency, String subject, String holder,
                                                  PWCreditCardType creditCardType, String number, String expiryMonth,
                                                  String expiryYear, String cvv) throws PWException;

    /**
     * The original params take the place of amount, currency and subject, so params made earlier,
     * for example by the three-argument form below, can have card data added once it is known.
     */
    PWPaymentParams createCreditCardPaymentParams(PWPaymentParams original, String holder,
                                                  PWCreditCardType creditCardType, String number, String expiryMonth,
                                                  String expiryYear, String cvv) throws PWException;

    /**
     * Card params without any card data, to be completed through the overload above.
     */
    PWPaymentParams createCreditCardPaymentParams(double amount, PWCurrency currency, String subject)
        throws PWException;

    /**
     * National accounts are named by account number and bank code; the international forms use
     * IBAN and BIC instead.
     */
    PWPaymentParams createNationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject,
                                                           String accountHolder, String accountNumber, String bankCode,
                                                           String bankName, String bankCountry) throws PWException;

    PWPaymentParams createNationalDirectDebitPaymentParams(PWPaymentParams original, String accountHolder,
                                                           String accountNumber, String bankCode, String bankName,
                                                           String bankCountry) throws PWException;

    PWPaymentParams createNationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject)
        throws PWException;

    PWPaymentParams createInternationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject,
                                                                String accountHolder, String iban, String bic,
                                                                String bankName, String bankCountry) throws PWException;

    PWPaymentParams createInternationalDirectDebitPaymentParams(PWPaymentParams original, String accountHolder,
                                                                String iban, String bic, String bankName,
                                                                String bankCountry) throws PWException;

    PWPaymentParams createInternationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject)
        throws PWException;

    /**
     * Same as the eight-argument international form above, plus a mandate identifier.
     */
    PWPaymentParams createInternationalDirectDebitPaymentParams(double amount, PWCurrency currency, String subject,
                                                                String accountHolder, String iban, String bic,
                                                                String bankName, String bankCountry, String mandateId)
        throws PWException;

    /**
     * Tokenization params carry no amount, currency or subject, only the account that a token is
     * to be made for.
     */
    PWPaymentParams createInternationalDirectDebitTokenizationParams(String accountHolder, String iban, String bic,
                                                                     String bankName, String bankCountry,
                                                                     String mandateId) throws PWException;

    /**
     * Degrees for latitude and longitude and meters for accuracy, the same units as the
     * PWPaymentLocation setters.
     */
    PWPaymentLocation createPaymentLocation(double latitude, double longitude, int accuracy);

    /**
     * This and the next overload take the same four types in a different order, token first or
     * last; since token and subject are both Strings, mixing the two up still compiles and
     * silently exchanges the values.
     */
    PWPaymentParams createTokenPaymentParams(String token, double amount, PWCurrency currency, String subject)
        throws PWException;

    PWPaymentParams createTokenPaymentParams(double amount, PWCurrency currency, String subject, String token)
        throws PWException;

    PWPaymentParams createTokenPaymentParams(PWPaymentParams param, String token) throws PWException;

    PWPaymentParams createCreditCardTokenizationParams(String holder, PWCreditCardType creditCardType, String number,
                                                       String expiryMonth, String expiryYear, String cvv)
        throws PWException;

    /**
     * Shorter international tokenization form, without bank country or mandate identifier.
     */
    PWPaymentParams createInternationalDirectDebitTokenizationParams(String accountHolder, String iban, String bic,
                                                                     String bankName) throws PWException;

    PWPaymentParams createDebitCardPaymentParams(double amount, PWCurrency currency, String subject)
        throws PWException;

    /**
     * No debit card creator takes a start date or issue number, although IDebitCardParams can
     * return both.
     */
    PWPaymentParams createDebitCardPaymentParams(double amount, PWCurrency currency, String subject, String holder,
                                                 PWDebitCardType debitCardType, String number, String expiryMonth,
                                                 String expiryYear, String cvv) throws PWException;

    PWPaymentParams createDebitCardTokenizationParams(String holder, PWDebitCardType debitCardType, String number,
                                                      String expiryMonth, String expiryYear, String cvv)
        throws PWException;

    PWPaymentParams createDebitCardPaymentParams(PWPaymentParams original, String holder,
                                                 PWDebitCardType debitCardType, String number, String expiryMonth,
                                                 String expiryYear, String cvv) throws PWException;
}
