package com.mobile.connect.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mobile.connect.PWConnect;
import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.listener.PWTokenObtainedListener;
import com.mobile.connect.listener.PWTransactionListener;
import com.mobile.connect.listener.PWTransactionStatusListener;
import com.mobile.connect.provider.PWProvider;
import com.mobile.connect.provider.PWTransaction;
import com.mobile.connect.provider.PWTransactionStatus;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * {@link Service} responsible for setting up the {@link PWProvider} and handling {@link PWTransaction}.
 *
 * @see PWTransaction
 * @see PWProvider
 */
public class PWConnectService extends Service
    implements PWTransactionListener, PWTransactionStatusListener, PWTokenObtainedListener {

    /**
     * Null until initializeProviderWithProfileToken succeeds; ProviderBinder checks this before
     * every provider call.
     */
    private PWProvider _provider;

    private Set<PWTransactionListener> _transactionListeners;

    private Set<PWTransactionStatusListener> _transactionStatusListeners;

    private Set<PWTokenObtainedListener> _tokenObtainedListeners;

    private ProviderBinder _binder;

    protected PWProvider getProvider() {
        return _provider;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Copy-on-write sets let listeners be added or removed from another thread, or from inside
        // a callback, while an event loop is iterating, without ConcurrentModificationException.
        // Being sets, adding the same listener twice delivers each event to it once.
        _transactionListeners = new CopyOnWriteArraySet<PWTransactionListener>();
        _transactionStatusListeners = new CopyOnWriteArraySet<PWTransactionStatusListener>();
        _tokenObtainedListeners = new CopyOnWriteArraySet<PWTokenObtainedListener>();

        // The binder holds this service and is the only object handed to clients in onBind.
        _binder = new ProviderBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the provider
        // and all listeners are then gone and must be set up again.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this._binder;
    }

    /**
     * Nothing is released here, so listeners stay referenced until the service object itself is
     * dropped.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Initialize the provider in the given mode with the profile token. If the provider was successfully created, it
     * can be retrieved by calling {@link #getProvider()}
     *
     * @param providerMode      {@link PWConnect.PWProviderMode} to return the provider in
     * @param profileToken      profile token
     * @param applicationIdentifiers the application identifiers
     * @throws PWException      if the provider could not be created, see {@link PWError} for additional information
     *
     * @see PWConnect
     */
    protected void initializeProviderWithProfileToken(PWConnect.PWProviderMode providerMode, String profileToken,
                                                      String... applicationIdentifiers) throws PWException {
        // A failure throws before assignment, so an existing provider is kept when re-initialising
        // fails.
        this._provider = PWConnect.getProvider(this, providerMode, profileToken, applicationIdentifiers);
    }

    /**
     * Add the given {@link PWTransactionListener}.
     *
     * @param transactionListener {@link PWTransactionListener}
     */
    protected void addTransactionListener(PWTransactionListener transactionListener) {
        _transactionListeners.add(transactionListener);
    }

    /**
     * Remove the given {@link PWTransactionListener}.
     *
     * @param transactionListener {@link PWTransactionListener}
     */
    protected void removeTransactionListener(PWTransactionListener transactionListener) {
        _transactionListeners.remove(transactionListener);
    }

    /**
     * Add the given {@link PWTransactionStatusListener}.
     *
     * @param transactionStatusListener {@link PWTransactionStatusListener}
     */
    protected void addTransactionStatusListener(PWTransactionStatusListener transactionStatusListener) {
        _transactionStatusListeners.add(transactionStatusListener);
    }

    /**
     * Remove the given {@link PWTransactionStatusListener}.
     *
     * @param transactionStatusListener {@link PWTransactionStatusListener}
     */
    protected void removeTransactionStatusListener(PWTransactionStatusListener transactionStatusListener) {
        _transactionStatusListeners.remove(transactionStatusListener);
    }

    public void addTokenObtainedListener(PWTokenObtainedListener tokenObtainedListener) {
        _tokenObtainedListeners.add(tokenObtainedListener);
    }

    public void removeTokenObtainedListener(PWTokenObtainedListener tokenObtainedListener) {
        _tokenObtainedListeners.remove(tokenObtainedListener);
    }

    // Interface implementations giving the events from the providers to the listeners
    @Override
    public void creationAndRegistrationSucceeded(PWTransaction transaction) {
        for (PWTransactionListener listener : _transactionListeners) {
            listener.creationAndRegistrationSucceeded(transaction);
        }
    }

    @Override
    public void creationAndRegistrationFailed(PWTransaction transaction, PWError error) {
        for (PWTransactionListener listener : _transactionListeners) {
            listener.creationAndRegistrationFailed(transaction, error);
        }
    }

    @Override
    public void transactionSucceeded(PWTransaction transaction) {
        for (PWTransactionListener listener : _transactionListeners) {
            listener.transactionSucceeded(transaction);
        }
    }

    @Override
    public void transactionFailed(PWTransaction transaction, PWError error) {
        for (PWTransactionListener listener : _transactionListeners) {
            listener.transactionFailed(transaction, error);
        }
    }

    @Override
    public void gettingTransactionStatusSucceeded(PWTransactionStatus transactionStatus) {
        for (PWTransactionStatusListener listener : _transactionStatusListeners) {
            listener.gettingTransactionStatusSucceeded(transactionStatus);
        }
    }

    @Override
    public void gettingTransactionStatusFailed(PWError error) {
        for (PWTransactionStatusListener listener : _transactionStatusListeners) {
            listener.gettingTransactionStatusFailed(error);
        }
    }

    @Override
    public void obtainedToken(String token, PWTransaction transaction) {
        for (PWTokenObtainedListener listener : _tokenObtainedListeners) {
            listener.obtainedToken(token, transaction);
        }
    }
}
