/*
 * Static helpers that build the identifiers and strings put into transaction requests: random
 * 32-character hex ids, a shopper id made from the SDK version and the device's Android ID,
 * amounts with two decimals, and fixed codes for currencies and card types. Any enum constant
 * without a case maps to the empty string.
 */
package com.mobile.connect.provider.async;

import android.content.Context;
import android.provider.Settings;

import com.mobile.connect.PWConnect;
import com.mobile.connect.payment.PWCurrency;
import com.mobile.connect.payment.credit.PWCreditCardType;
import com.mobile.connect.payment.debit.PWDebitCardType;

import java.util.Locale;
import java.util.UUID;

public class TransactionUtils {
    private static String generateShortenedUUID() {
        // A random UUID's 36-character text minus its four dashes leaves 32 lowercase hex
        // characters.
        return UUID.randomUUID().toString().toLowerCase().replace("-", "");
    }

    public static String generateShopperId(Context context) {
        return "mobile.connect.android.v" + PWConnect.CONNECT_VERSION + "." + Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String generateUUID() {
        return generateShortenedUUID();
    }

    public static String generateTransactionSecret() {
        return generateShortenedUUID();
    }

    public static String formatAmount(double amount) {
        // Locale.US keeps the decimal separator a dot whatever the device locale; 12.5 becomes
        // "12.50".
        return String.format(Locale.US, "%.2f", amount);
    }

    public static String currencyXMLRepresentation(PWCurrency currency) {
        switch (currency) {
            case EURO:
                return "EUR";
        }

        // Only EURO has a code; every other currency yields "".
        return "";
    }

    public static String creditCardTypeRepresentation(PWCreditCardType creditCardType) {
        switch (creditCardType) {
            case MASTERCARD:
                return "MASTER";
            case VISA:
                return "VISA";

            case DINERS:
                return "DINERS";

            case JCB:
                return "JCB";

            case AMEX:
                return "AMEX";
        }

        return "";
    }

    public static String debitCardTypeRepresentation(PWDebitCardType debitCardType) {
        switch (debitCardType) {
            case MAESTRO:
                return "MAESTRO";
        }

        return "";
    }
}
