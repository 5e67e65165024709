/*
 * Maps payment schemes to token types with two-letter prefixes and converts between prefixed
 * tokens and schemes. A prefixed token looks like "cc.<raw>": addPrefix builds it,
 * tokenTypeForToken and paymentSchemeForToken read its first two characters, and rawToken drops
 * the first three.
 */
package com.mobile.connect.provider;

import com.mobile.connect.payment.PWPaymentScheme;

public enum TokenType {
    PWCreditToken("cc", PWPaymentScheme.CREDIT_CARD),
    PWDirectDebitToken("dd", PWPaymentScheme.DIRECT_DEBIT_INTERNATIONAL),
    PWDebitCardToken("dc", PWPaymentScheme.DEBIT_CARD);

    private final PWPaymentScheme paymentScheme;
    private String tokenPrefix;

    TokenType(final String tokenPrefix, final PWPaymentScheme paymentScheme) {
        this.tokenPrefix = tokenPrefix;
        this.paymentScheme = paymentScheme;
    }

    public PWPaymentScheme getPaymentScheme() {
        return paymentScheme;
    }

    /**
     * Both direct debit schemes map to PWDirectDebitToken, so a national direct debit token comes
     * back from paymentSchemeForToken as the international scheme. Any other scheme gives null.
     */
    public static TokenType valueOf(final PWPaymentScheme paymentScheme) {
        switch (paymentScheme) {
            case CREDIT_CARD:
                return TokenType.PWCreditToken;
            case DIRECT_DEBIT_NATIONAL:
            case DIRECT_DEBIT_INTERNATIONAL:
                return TokenType.PWDirectDebitToken;
            case DEBIT_CARD:
                return TokenType.PWDebitCardToken;
            default:
                return null;
        }
    }

    /**
     * A scheme that valueOf maps to null makes this throw NullPointerException. Example: token
     * "1234" with DEBIT_CARD gives "dc.1234".
     */
    public static String addPrefix(String token, PWPaymentScheme paymentScheme) {
        return valueOf(paymentScheme).tokenPrefix + "." + token;
    }

    /**
     * The token needs at least two characters or substring throws; an unknown prefix gives null.
     */
    public static TokenType tokenTypeForToken(String token) {
        String prefix = token.substring(0,2);

        if (prefix.equals("cc")) {
            return PWCreditToken;
        } else if (prefix.equals("dd")) {
            return PWDirectDebitToken;
        } else if (prefix.equals("dc")) {
            return PWDebitCardToken;
        }

        return null;
    }

    public static PWPaymentScheme paymentSchemeForToken(String token) {
        TokenType type = tokenTypeForToken(token);
        if (type != null) {
            return type.paymentScheme;
        }
        return null;
    }

    // Strips the two-letter prefix and its separating dot.
    public static String rawToken(String token) {
        return token.substring(3);
    }
}
