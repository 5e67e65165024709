/*
 * Abstract base for providers that keeps the Android context, provider mode and provider name
 * given at construction. Its createTransaction helpers pass the stored name to
 * Transaction.createTransaction, which validates the parameters, so each transaction made through
 * them carries this provider's name.
 */
package com.mobile.connect.provider;

import android.content.Context;

import com.mobile.connect.PWConnect;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.payment.PWPaymentParams;
import com.mobile.connect.payment.PWPaymentParamsFactory;

public abstract class Provider implements PWProvider {
    private Context _context;
    private PWConnect.PWProviderMode _providerMode;
    protected String _providerName;

    public Provider(final Context context, final PWConnect.PWProviderMode providerMode,
                    final String providerName) {
        _providerMode = providerMode;
        _context = context;
        _providerName = providerName;
    }

    protected Context getContext() {
        return _context;
    }

    @Override
    public PWConnect.PWProviderMode getProviderMode() {
        return _providerMode;
    }

    /**
     * Passes null as the mobile identifier; setMobileIdentifier on the returned transaction can
     * fill it in later.
     */
    protected Transaction createTransaction(final PWPaymentParams paymentParams) throws PWException {
        return Transaction.createTransaction(paymentParams, _providerName, null);
    }

    protected Transaction createTransaction(final PWPaymentParams paymentParams, final String mobileIdentifier) throws PWException {
        return Transaction.createTransaction(paymentParams, _providerName, mobileIdentifier);
    }

    /**
     * Subclasses that don't override this hand callers null, so callers must handle a missing
     * factory.
     */
    @Override
    public PWPaymentParamsFactory getPaymentParamsFactory() {
        return null;
    }
}
