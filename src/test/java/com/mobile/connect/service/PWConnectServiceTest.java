/*
 * Tests the provider binder of PWConnectService under Robolectric. Each test binds a new service,
 * registers recording listeners and checks the error codes the binder gives. Some errors are
 * thrown at once through assertError, and others are reported later to the listeners. Listener
 * callbacks go into one blocking queue as name, transaction or status, and error triples, and
 * assertEvent takes them off in arrival order with a timeout. Five of the six tests first call
 * initializeProvider through init(). The tests that need a transaction take it from the
 * failed-registration event.
 */
package com.mobile.connect.service;

import static com.mobile.connect.payment.PaymentParamsFactoryTest.assertError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.mobile.connect.PWConnect;
import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.listener.PWTokenObtainedListener;
import com.mobile.connect.listener.PWTransactionListener;
import com.mobile.connect.listener.PWTransactionStatusListener;
import com.mobile.connect.payment.PWCurrency;
import com.mobile.connect.payment.PWPaymentParams;
import com.mobile.connect.payment.credit.CreditCardParams;
import com.mobile.connect.payment.credit.PWCreditCardType;
import com.mobile.connect.provider.PWTransaction;
import com.mobile.connect.provider.PWTransactionState;
import com.mobile.connect.provider.PWTransactionStatus;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PWConnectServiceTest {
    static final String APP_ID = "0123456789abcdef0123456789abcdef";
    /**
     * Shared by the three Recorder instances and the test thread, so assertEvent can wait for
     * callbacks that arrive after the binder call returns.
     */
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    private PWProviderBinder binder;

    @Before
    public void bind() {
        // Builds and creates a new service for each test and takes its binder from onBind.
        binder = (PWProviderBinder) Robolectric.buildService(PWConnectService.class).create().get()
                .onBind(new Intent());
        // One Recorder per listener kind, and all of them write to the same queue.
        binder.addTransactionListener(new Recorder());
        binder.addTransactionStatusListener(new Recorder());
        binder.addTokenObtainedListener(new Recorder());
    }

    @Test
    public void callsBeforeInitializationAreRefused() {
        // The application id here is "short", where init() passes the 32-character APP_ID, and the
        // call is expected to fail with 1001. The later calls, made with no successful
        // initialization, are expected to fail with 1005.
        assertError(1001, () -> binder.initializeProvider(PWConnect.PWProviderMode.TEST, "token", "short"));
        assertError(1005, binder::getProviderMode);
        assertError(1005, binder::getPaymentParamsFactory);
        assertError(1005, binder::getAccountFactory);
        // Even null params give 1005, so the initialization check is reached before the argument
        // is examined.
        assertError(1005, () -> binder.createAndRegisterDebitTransaction(null));
        assertError(1005, () -> binder.checkTransactionStatus("id"));
    }

    @Test
    public void debitTransactionEndsInLibraryErrorReportedToListeners() throws Exception {
        PWTransaction tx = register(true);
        assertEquals(PWTransactionState.INITIALIZED_NOT_PROCESSED, tx.getState());
        // the account data is masked before the listener sees it
        assertEquals("1111", CreditCardParams.wrapAround(tx.getPaymentParams()).getCCNumber());
        assertEquals("", CreditCardParams.wrapAround(tx.getPaymentParams()).getCCCVV());

        binder.debitTransaction(tx);
        // The failure reaches the transaction listener with code 1010 and the very transaction
        // object passed in, as assertSame checks.
        assertEvent("transactionFailed", tx, 1010);
    }

    @Test
    public void transactionInWrongStateFailsWithoutRequest() throws Exception {
        PWTransaction tx = register(true);
        // Capturing a transaction that was registered but never debited is expected to fail with
        // 1205.
        binder.captureTransaction(tx);
        assertEvent("transactionFailed", tx, 1205);
    }

    @Test
    public void tokenIsNotObtainedWhenRegistrationFails() throws Exception {
        PWTransaction tx = register(false);
        binder.obtainToken(tx);
        assertEvent("transactionFailed", tx, 1010);
        // Waiting 500 ms with no further event shows that the failure is the only callback, and no
        // obtainedToken follows it.
        assertNull(events.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void unsupportedSchemesAreRefused() throws PWException {
        init();
        PWPaymentParams blank = binder.getPaymentParamsFactory().createCreditCardPaymentParams(1, PWCurrency.EURO, "");
        // Params with only an amount, a currency and an empty subject are refused at registration
        // with 1011, and so are token params for "cc.t".
        assertError(1011, () -> binder.createAndRegisterDebitTransaction(blank));
        PWPaymentParams token = binder.getPaymentParamsFactory().createTokenPaymentParams("cc.t", 1, PWCurrency.EURO, "");
        assertError(1011, () -> binder.createAndRegisterObtainTokenTransaction(token));
    }

    @Test
    public void statusQueryResultReachesStatusListeners() throws Exception {
        init();
        // A blank id fails at once with 1130, while a non-blank id is accepted and its failure
        // reaches the status listener later with 1010.
        assertError(1130, () -> binder.checkTransactionStatus(" "));
        binder.checkTransactionStatus("mobile-id");
        assertEvent("gettingTransactionStatusFailed", null, 1010);
    }

    private void init() throws PWException {
        binder.initializeProvider(PWConnect.PWProviderMode.TEST, "profile-token", APP_ID);
        assertEquals(PWConnect.PWProviderMode.TEST, binder.getProviderMode());
    }

    private PWTransaction register(boolean debit) throws Exception {
        init();
        // Full Visa card data for 9.99 EUR, so a registration that fails here is not failing for
        // lack of fields.
        PWPaymentParams params = binder.getPaymentParamsFactory().createCreditCardPaymentParams(9.99,
                PWCurrency.EURO, "order", "Jane Doe", PWCreditCardType.VISA, "4111111111111111", "12", "2030", "123");
        if (debit) {
            binder.createAndRegisterDebitTransaction(params);
        } else {
            binder.createAndRegisterObtainTokenTransaction(params);
        }
        // Registration of either kind is expected to fail with 1010, yet the failed event still
        // carries a transaction in slot 1, which callers go on to use.
        return (PWTransaction) assertEvent("creationAndRegistrationFailed", null, 1010)[1];
    }

    private Object[] assertEvent(String name, PWTransaction tx, int code) throws InterruptedException {
        // Polls for up to 10 seconds. On timeout the event is null and the next line throws
        // NullPointerException, which fails the test.
        Object[] event = events.poll(10, TimeUnit.SECONDS);
        assertEquals(name, event[0]);
        // Status failures carry no transaction, so callers pass null to skip the identity check.
        if (tx != null) {
            assertSame(tx, event[1]);
        }
        // The error slot is cast and dereferenced, so only failure events can be checked here,
        // because success events store null there.
        assertEquals(code, ((PWError) event[2]).getErrorCode());
        return event;
    }

    private class Recorder implements PWTransactionListener, PWTransactionStatusListener, PWTokenObtainedListener {
        public void creationAndRegistrationSucceeded(PWTransaction t) {
            events.add(new Object[]{"creationAndRegistrationSucceeded", t, null});
        }

        public void creationAndRegistrationFailed(PWTransaction t, PWError e) {
            events.add(new Object[]{"creationAndRegistrationFailed", t, e});
        }

        public void transactionSucceeded(PWTransaction t) {
            events.add(new Object[]{"transactionSucceeded", t, null});
        }

        public void transactionFailed(PWTransaction t, PWError e) {
            events.add(new Object[]{"transactionFailed", t, e});
        }

        public void gettingTransactionStatusSucceeded(PWTransactionStatus s) {
            events.add(new Object[]{"gettingTransactionStatusSucceeded", s, null});
        }

        public void gettingTransactionStatusFailed(PWError e) {
            events.add(new Object[]{"gettingTransactionStatusFailed", null, e});
        }

        /**
         * The token string is not recorded, and only the transaction goes into the queue.
         */
        public void obtainedToken(String token, PWTransaction t) {
            events.add(new Object[]{"obtainedToken", t, null});
        }
    }
}
