/*
 * Tests PaymentParamsFactory: each factory method builds params for one payment scheme, and that
 * scheme's wrapAround view reads them back. The checks show that dashes in card, account, bank,
 * IBAN and BIC numbers are dropped. They also show that bad input fails with a PWException
 * carrying a specific error code, checked through assertError, which AccountFactoryTest shares.
 */
package com.mobile.connect.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.credit.CreditCardParams;
import com.mobile.connect.payment.credit.PWCreditCardType;
import com.mobile.connect.payment.debit.DebitCardParams;
import com.mobile.connect.payment.debit.PWDebitCardType;
import com.mobile.connect.payment.directdebit.InternationalDirectDebitParams;
import com.mobile.connect.payment.directdebit.NationalDirectDebitParams;
import com.mobile.connect.payment.token.TokenParams;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentParamsFactoryTest {
    /**
     * A valid IBAN, reused by the international and error tests; changing its check digits from 89
     * to 88 makes it invalid.
     */
    static final String IBAN = "DE89370400440532013000";
    private final PWPaymentParamsFactory f = new PaymentParamsFactory();

    @Test
    public void creditCardParams() throws PWException {
        PWPaymentParams p = f.createCreditCardPaymentParams(12.5, PWCurrency.EURO, "cut", "Jane Doe",
                PWCreditCardType.VISA, "4111-1111-1111-1111", "07", "2030", "123");
        // wrapAround reads the card fields from the generic params; 4111-1111-1111-1111 comes back
        // as 16 digits without dashes.
        CreditCardParams cc = CreditCardParams.wrapAround(p);
        assertEquals(PWPaymentScheme.CREDIT_CARD, p.getScheme());
        assertEquals("4111111111111111", cc.getCCNumber());
        assertEquals("07", cc.getCCMonth());
        assertEquals("2030", cc.getCCYear());
        assertEquals("123", cc.getCCCVV());
        assertEquals(PWCreditCardType.VISA, cc.getCCType());
        assertEquals("Jane Doe", cc.getName());
    }

    @Test
    public void debitCardParams() throws PWException {
        // A null subject and a null CVV are accepted for a debit card.
        PWPaymentParams p = f.createDebitCardPaymentParams(3, PWCurrency.EURO, null, "Jane Doe",
                PWDebitCardType.MAESTRO, "6759-0000-1", "01", "2031", null);
        DebitCardParams dc = DebitCardParams.wrapAround(p);
        assertEquals(PWPaymentScheme.DEBIT_CARD, p.getScheme());
        assertEquals("675900001", dc.getNumber());
        assertEquals("01", dc.getExpiryMonth());
        assertEquals("2031", dc.getExpiryYear());
        // The null CVV reads back as an empty string.
        assertEquals("", dc.getCVV());
        assertEquals(PWDebitCardType.MAESTRO, dc.getType());
    }

    @Test
    public void nationalDirectDebitParams() throws PWException {
        PWPaymentParams p = f.createNationalDirectDebitPaymentParams(9, PWCurrency.EURO, "s", "Jane Doe",
                "0532-013000", "370-400-44", "Bank", "DE");
        NationalDirectDebitParams dd = NationalDirectDebitParams.wrapAround(p);
        assertEquals(PWPaymentScheme.DIRECT_DEBIT_NATIONAL, p.getScheme());
        // Dashes are dropped: 0532-013000 gives 0532013000 and 370-400-44 gives 37040044.
        assertEquals("0532013000", dd.getBankAccountNumber());
        assertEquals("37040044", dd.getBankIdentifier());
        assertEquals("DE", dd.getBankCountryCode());
        assertEquals("Bank", dd.getBankName());
    }

    @Test
    public void internationalDirectDebitParams() throws PWException {
        PWPaymentParams p = f.createInternationalDirectDebitPaymentParams(9, PWCurrency.EURO, "s", "Jane Doe",
                "DE89-3704-0044-0532-0130-00", "COBA-DEFF-XXX", "Bank", "DE");
        InternationalDirectDebitParams dd = InternationalDirectDebitParams.wrapAround(p);
        assertEquals(PWPaymentScheme.DIRECT_DEBIT_INTERNATIONAL, p.getScheme());
        assertEquals(IBAN, dd.getIBAN());
        // COBA-DEFF-XXX comes back as COBADEFFXXX, 11 characters.
        assertEquals("COBADEFFXXX", dd.getBIC());
        assertEquals("DE", dd.getBankCountryCode());
        assertEquals("Bank", dd.getBankName());

        dd = InternationalDirectDebitParams.wrapAround(
                f.createInternationalDirectDebitTokenizationParams("Jane Doe", IBAN, "", "Bank", "DE", "M-1"));
        assertEquals("M-1", dd.getMandateID());
        assertEquals(IBAN, dd.getIBAN());
        assertEquals("Jane Doe", dd.getName());
        assertEquals("DE", dd.getBankCountryCode());
    }

    @Test
    public void tokenParamsKeepGenericDataOfOriginal() throws PWException {
        PWPaymentParams blank = f.createCreditCardPaymentParams(4, PWCurrency.EURO, "subject");
        blank.setCustomerEmail("jane@example.org");
        // The token params copy amount and customer email from blank, which holds no card data,
        // and switch the scheme to TOKEN.
        PWPaymentParams p = f.createTokenPaymentParams(blank, "cc.abc");
        assertEquals(PWPaymentScheme.TOKEN, p.getScheme());
        assertEquals("cc.abc", TokenParams.wrapAround(p).getToken());
        assertEquals(4, p.getAmount(), 0);
        assertEquals("jane@example.org", p.getCustomerEmail());
    }

    @Test
    public void amountCurrencyAndSubjectRules() throws PWException {
        // Any negative amount, even -0.01, fails with 1100, while 0 is accepted below.
        assertError(1100, () -> f.createGenericPaymentParams(-0.01, PWCurrency.EURO, "s"));
        // A token payment with null as its third argument fails with 1133.
        assertError(1133, () -> f.createTokenPaymentParams("cc.abc", 1, null, "s"));
        assertEquals(PWCurrency.CUBA_PESO, PWCurrency.getByIdentifier("CUP"));
        // A 150-character subject is cut to 100 characters.
        assertEquals(100, f.createGenericPaymentParams(0, PWCurrency.EURO, new String(new char[150])
                .replace('\0', 'x')).getSubject().length());
    }

    @Test
    public void cardNumberExpiryAndCvvRules() {
        // Each case holds one fault: 1112 for an empty holder, 1111 for a bad number, 1122 for the
        // month, 1123 for the year and 1124 for the CVV.
        assertCard(1112, "", "4111111111111111", "12", "2030", "123");
        assertCard(1111, "J", "4111111111111112", "12", "2030", "123"); // Luhn
        // Spaces are not dropped the way dashes are, so a spaced number is refused.
        assertCard(1111, "J", "4111 1111 1111 1111", "12", "2030", "123");
        assertCard(1111, "J", "42424242426", "12", "2030", "123"); // 11 digits
        // Passing Luhn is not enough: 11 and 20 digits fail on length while 16 pass.
        assertCard(1111, "J", "42424242424242424242", "12", "2030", "123"); // 20 digits, Luhn ok
        // Month 2030 and year 12 are both wrong, and 1122 is the code raised, so the month is
        // checked before the year.
        assertCard(1122, "J", "4111111111111111", "2030", "12", "123");
        // A two-digit year is refused; 2030 with four digits passes.
        assertCard(1123, "J", "4111111111111111", "12", "30", "123");
        // The CVV must be digits only, and two or five digits fail while three pass.
        assertCard(1124, "J", "4111111111111111", "12", "2030", "12");
        assertCard(1124, "J", "4111111111111111", "12", "2030", "12345");
        assertCard(1124, "J", "4111111111111111", "12", "2030", "12a");
        // A null card type gives 1125 for credit and 1126 for debit, and a letter in a debit
        // number gives 1111.
        assertError(1125, () -> f.createCreditCardTokenizationParams("J", null, "4111111111111111", "12", "2030", null));
        assertError(1111, () -> f.createDebitCardTokenizationParams("J", PWDebitCardType.MAESTRO, "6759a", "12", "2030", null));
        assertError(1126, () -> f.createDebitCardTokenizationParams("J", null, "6759", "12", "2030", null));
    }

    @Test
    public void bankAccountRules() {
        // National direct debit: a null holder gives 1112, an account number of only dashes gives
        // 1111 since nothing is left once they are dropped, letters in the bank code give 1114 and
        // a three-letter country gives 1113.
        assertError(1112, () -> f.createNationalDirectDebitPaymentParams(1, PWCurrency.EURO, "", null, "1", "1", null, "DE"));
        assertError(1111, () -> f.createNationalDirectDebitPaymentParams(1, PWCurrency.EURO, "", "J", "--", "1", null, "DE"));
        assertError(1114, () -> f.createNationalDirectDebitPaymentParams(1, PWCurrency.EURO, "", "J", "1", "BLZ", null, "DE"));
        assertError(1113, () -> f.createNationalDirectDebitPaymentParams(1, PWCurrency.EURO, "", "J", "1", "1", null, "DEU"));
        // An IBAN with wrong check digits or in lower case fails with 1111, and a nine-character
        // BIC fails with 1114.
        assertError(1111, () -> f.createInternationalDirectDebitTokenizationParams("J", "DE88370400440532013000", "", null));
        assertError(1111, () -> f.createInternationalDirectDebitTokenizationParams("J", IBAN.toLowerCase(), "", null));
        assertError(1114, () -> f.createInternationalDirectDebitTokenizationParams("J", IBAN, "COBADEFFX", null));
        // Adding direct-debit data straight to new params, with a dot after the IBAN, fails with
        // 1135.
        assertError(1135, () -> InternationalDirectDebitParams.addDirectDebitParams(
                new PaymentParams(1, PWCurrency.EURO, PWPaymentScheme.DIRECT_DEBIT_INTERNATIONAL, ""),
                IBAN + ".", null, "J", null, null, null));
    }

    private void assertCard(int code, final String holder, final String number, final String month,
                            final String year, final String cvv) {
        assertError(code, () -> f.createCreditCardPaymentParams(1, PWCurrency.EURO, "", holder,
                PWCreditCardType.VISA, number, month, year, cvv));
    }

    public static void assertError(int code, ThrowingRunnable call) {
        // Public and static so AccountFactoryTest can use it; assertThrows also fails the test
        // when nothing is thrown.
        assertEquals(code, assertThrows(PWException.class, call).getError().getErrorCode());
    }
}
