package com.mobile.connect.payment.directdebit;

/**
 * International (SEPA) direct debit account data read from payment params.
 */
public interface IInternationalDirectDebitParams {

    /**
     * Exposes no mandate id, though some factory overloads accept mandateId.
     */
    void mask();

    String getIBAN();

    String getBIC();

    String getBankCountryCode();

    String getName();

    String getBankName();
}
