package com.mobile.connect.payment;

import android.util.Base64;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.credit.PWCreditCardType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory to convert stored Accounts from/to String representation.
 */
public class AccountFactory implements PWAccountFactory {

    /**
     * Creates a Singleton ArrayList of the stored payment data.
     *
     * @param type      The AccountType stored.
     * @param ccType    If this is saved credit card information this is the CreditCardType stored.
     * @param optParams The payment params to extract data from.
     * @param token     The token of the stored account.
     * @return A list containing the single {@link PWAccount}.
     */
    public static ArrayList<PWAccount> createAccountSingletonArrayList(AccountType type, PWCreditCardType ccType,
                                                                PWPaymentParams optParams, String token) {
        // Holder and digits come from different parameter keys depending on the account type;
        // validUntil is never set here.
        final Account account = new Account();
        account.setAccountType(type)
                .setCreditCardType(ccType);

        // Any type other than CREDIT_CARD, including null, reads the direct debit keys.
        if (type == AccountType.CREDIT_CARD) {
            account.setDigits(optParams.getParams().get("cc_number"));
            account.setHolder(optParams.getParams().get("cc_name"));
        } else {
            account.setDigits(optParams.getParams().get("dd_account_number"));
            account.setHolder(optParams.getParams().get("dd_name"));
        }

        account.setToken(token);

        final ArrayList<PWAccount> accountList = new ArrayList<>();
        accountList.add(account);
        return accountList;
    }

    /**
     * Written as "formatVersion" but never checked when deserializing.
     */
    private static final String FORMAT_VERSION = "0.0.1";

    /**
     * Given a Base64-encoded String this method tries to deserialize a list of {@link PWAccount} out of it.
     * <p/>
     * This string could, for example have been returned from {@link #serializeAccountList(List)}.
     *
     * @param serialized The encoded String of the {@link PWAccount}s.
     * @return The List of accounts previously stored.
     * @throws PWException if the serialized account could not be decoded into a list.
     */
    @Override
    public List<PWAccount> deserializeAccountList(String serialized) throws PWException {
        // Null is rejected with IllegalArgumentException rather than PWException.
        if (serialized == null) {
            throw new IllegalArgumentException("string may not be null!");
        }

        try {
            // Invalid Base64 makes Base64.decode throw IllegalArgumentException, which is turned
            // into a PWException below.
            final String decodedStringJSON = new String(Base64.decode(serialized, Base64.DEFAULT));
            final List<PWAccount> deserializedAccountList = new LinkedList<>();

            final JSONArray accountsJSON = new JSONObject(decodedStringJSON).getJSONArray("accounts");
            for (int i = 0; i < accountsJSON.length(); i++) {
                final JSONObject accountJSON = accountsJSON.getJSONObject(i);
                final Account account = new Account();
                // An unknown accountType string throws IllegalArgumentException from
                // fromSerialized, which is handled like a JSONException.
                account.setAccountType(AccountType.fromSerialized(accountJSON.getString("accountType")));

                // creditCardType is present only for credit cards; a name unknown to the enum
                // throws IllegalArgumentException, which is handled like a JSONException.
                if (account.getAccountType() == AccountType.CREDIT_CARD)
                    account.setCreditCardType(PWCreditCardType.valueOf(accountJSON.getString("creditCardType")));

                account.setDigits(accountJSON.optString("digits", null));
                account.setHolder(accountJSON.optString("holder", null));
                // A null "digits", "holder" or "token" is omitted when serializing, so a missing
                // key reads back as null.
                account.setToken(accountJSON.optString("token", null));

                deserializedAccountList.add(account);
            }

            return deserializedAccountList;
        } catch (JSONException | IllegalArgumentException e) {
            // Any JSON structure problem fails the whole list; no partially read accounts are
            // returned.
            throw new PWException(PWError._getIllegalAccountFormatError());
        }
    }

    /**
     * Stores the list of accounts into a Base64-encoded string so it can be saved.
     * The encoded JSON looks like this:
     * <p/>
     * <pre><code>
     *     {
     *         "formatVersion": "0.0.1",
     *         "accounts": [
     *             {
     *                 "accountType": "CREDIT_CARD",
     *                 "creditCardType": "VISA",
     *                 "holder": "Card Holder",
     *                 "digits": "4785",
     *                 "token": "abc123"
     *             },
     *             ...
     *         ]
     *     }
     * </code></pre>
     *
     * @param accounts The List of accounts to store.
     * @return A string which can be used to store this list.
     * <p/>
     * In case of an error an empty string is returned.
     */
    @Override
    public String serializeAccountList(List<PWAccount> accounts) {
        if (accounts == null) {
            throw new IllegalArgumentException("accounts may not be null!");
        }

        try {
            final JSONObject accountsAndVersion = new JSONObject();
            final JSONArray accountsJSON = new JSONArray();

            for (final PWAccount accountIt : accounts) {
                // Every element must be an Account; any other PWAccount implementation throws
                // ClassCastException.
                final Account account = (Account) accountIt;
                final JSONObject accountJSON = new JSONObject();
                // Uses toSerializable so the stored name matches what fromSerialized accepts, e.g.
                // DIRECT_DEBIT is stored as "DIRECT_DEBIT_CARD".
                accountJSON.put("accountType", account.getAccountType().toSerializable());

                // A credit card account with a null creditCardType throws NullPointerException
                // here.
                if (account.getAccountType() == AccountType.CREDIT_CARD)
                    accountJSON.put("creditCardType", account.getCreditCardType().toString());

                accountJSON.put("digits", account.getDigits());
                accountJSON.put("holder", account.getHolder());
                accountJSON.put("token", account.getToken());

                accountsJSON.put(accountJSON);
            }

            accountsAndVersion.put("formatVersion", FORMAT_VERSION);
            accountsAndVersion.put("accounts", accountsJSON);

            final String accountsAndVersionJSONString = accountsAndVersion.toString();
            // getBytes uses the platform default charset, while decoding uses new String with the
            // same default.
            return Base64.encodeToString(accountsAndVersionJSONString.getBytes(), Base64.DEFAULT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException; callers get an empty string instead of an exception.
        return "";
    }

}
