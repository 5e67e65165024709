package com.mobile.connect.payment.credit;

/**
 * Credit card data read from payment params.
 */
public interface ICreditCardParams {

    void mask();

    String getName();

    PWCreditCardType getCCType();

    String getCCNumber();

    /**
     * Year and month are strings, so a leading zero such as "05" survives.
     */
    String getCCYear();

    String getCCMonth();

    String getCCCVV();
}
