/*
 * Reads debit card data; unlike ICreditCardParams it also has a start date and issue number.
 */
package com.mobile.connect.payment.debit;

/**
 * Debit card data read from payment params.
 */
public interface IDebitCardParams {

    String getName();

    String getNumber();

    String getExpiryYear();

    String getExpiryMonth();

    String getCVV();

    PWDebitCardType getType();

    String getStartYear();

    String getStartMonth();

    String getIssueNumber();

    void mask();
}
