/*
 * Round-trips stored payment accounts through AccountFactory's serialize and deserialize, and
 * checks that malformed stores are refused with error 1135. The store is Base64 text built with
 * Android's Base64, which is why the Robolectric runner is used.
 */
package com.mobile.connect.payment;

import static org.junit.Assert.assertEquals;

import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.credit.PWCreditCardType;

import android.util.Base64;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountFactoryTest {
    private final PWAccountFactory f = new AccountFactory();

    @Test
    public void storedAccountsReadBack() throws PWException {
        // Three accounts: a card with every field, a direct debit with holder and token, and a
        // direct debit with neither.
        String stored = f.serializeAccountList(Arrays.<PWAccount>asList(
                new Account().setAccountType(AccountType.CREDIT_CARD).setCreditCardType(PWCreditCardType.AMEX)
                        .setHolder("Jane").setDigits("0005").setToken("cc.t1"),
                new Account().setAccountType(AccountType.DIRECT_DEBIT).setHolder("Joe").setDigits("3000")
                        .setToken("dd.t2"),
                new Account().setAccountType(AccountType.DIRECT_DEBIT).setDigits("3000")));
        List<PWAccount> accounts = f.deserializeAccountList(stored);
        // toString gives the card type for a card account and the account type for a direct debit,
        // then holder and digits; a missing holder prints as null.
        assertEquals("AMEX, Jane, 0005", accounts.get(0).toString());
        assertEquals("cc.t1", ((Account) accounts.get(0)).getToken());
        assertEquals("DIRECT_DEBIT, Joe, 3000", accounts.get(1).toString());
        assertEquals("dd.t2", ((Account) accounts.get(1)).getToken());
        assertEquals("DIRECT_DEBIT, null, 3000", accounts.get(2).toString());
    }

    @Test
    public void malformedStoreIsRefused() {
        // Valid JSON whose one account lacks an account type is refused with 1135, as is a store
        // that is a bare JSON array instead of an object with accounts.
        String noType = Base64.encodeToString(
                "{\"accounts\":[{\"creditCardType\":\"VISA\",\"digits\":\"1\",\"holder\":\"J\",\"token\":\"t\"}]}"
                        .getBytes(), Base64.DEFAULT);
        PaymentParamsFactoryTest.assertError(1135, () -> f.deserializeAccountList(noType));
        PaymentParamsFactoryTest.assertError(1135, () -> f.deserializeAccountList(
                Base64.encodeToString("[]".getBytes(), Base64.DEFAULT)));
    }
}
