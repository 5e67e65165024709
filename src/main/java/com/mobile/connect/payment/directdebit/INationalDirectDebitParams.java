package com.mobile.connect.payment.directdebit;

/**
 * National direct debit account data read from payment params.
 */
public interface INationalDirectDebitParams {

    /**
     * Same shape as the international interface, with bank identifier and account number in place
     * of IBAN and BIC.
     */
    void mask();

    String getBankIdentifier();

    String getBankAccountNumber();

    String getBankCountryCode();

    String getName();

    String getBankName();
}
