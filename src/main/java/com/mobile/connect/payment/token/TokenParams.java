/*
 * Stores a token string in a payment parameter object's params map under one fixed key and reads
 * it back. The static addTokenParams writes it into any PaymentParams, and a TokenParams wrapped
 * around a PWPaymentParams reads that same key.
 */
package com.mobile.connect.payment.token;

import com.mobile.connect.payment.PWPaymentParams;
import com.mobile.connect.payment.PaymentParams;

public class TokenParams {
    private static final String KEY_TOKEN_VALUE = "token_token";

    private PWPaymentParams _wrappedAround;

    public TokenParams(final PWPaymentParams paymentParams) {
        _wrappedAround = paymentParams;
    }

    public static TokenParams wrapAround(final PWPaymentParams paymentParams) {
        return new TokenParams(paymentParams);
    }

    public static void addTokenParams(final PaymentParams params,
                                      final String tokenValue) {
        params.getParams().put(KEY_TOKEN_VALUE, tokenValue);
    }

    public String getToken() {
        // Returns null when no token was added.
        return _wrappedAround.getParams().get(KEY_TOKEN_VALUE);
    }
}
