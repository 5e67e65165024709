/*
 * Lists the four transaction kinds, each paired with the two-letter code sent as transactionType,
 * plus a reverse lookup from code to constant.
 */
package com.mobile.connect.provider.async;

public enum TransactionMethod {
    PREAUTHORIZATION("PA"),
    CAPTURE("CP"),
    DEBIT("DB"),
    REGISTRATION("RG");

    private final String _paymentCode;

    TransactionMethod(final String paymentCode) {
        this._paymentCode = paymentCode;
    }

    public String getPaymentCode() {
        return this._paymentCode;
    }

    /**
     * Uses an exact, case-sensitive match, so "db" throws IllegalArgumentException, and a null
     * code throws NullPointerException.
     */
    public static TransactionMethod transactionMethodForPaymentCode(final String paymentCode) {
        for(TransactionMethod method: TransactionMethod.values()) {
            if(paymentCode.equals(method._paymentCode)) return method;
        }
        throw new IllegalArgumentException("Unknown Transaction Method");
    }
}
