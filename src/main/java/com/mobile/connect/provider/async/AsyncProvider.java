/*
 * Implements a payment provider that registers payment transactions with one server, executes them
 * on a second host, and queries their status, each request running on its own new background
 * thread. Each public operation first checks the payment scheme, or the mobile identifier for
 * status queries, on the caller's thread and throws PWException when it is not accepted. Otherwise
 * it hands off to makeSessionRequest (registration on _host), makeExecuteRequest (execution on
 * _asyncHost) or makeQueryStatusRequest (status on _host). Results come back only through listener
 * callbacks fired from the worker thread. Account data in the payment params is masked on every
 * execution outcome and on registration failures.
 */
package com.mobile.connect.provider.async;

import android.content.Context;
import android.util.Log;

import com.mobile.connect.PWConnect;
import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.listener.PWTokenObtainedListener;
import com.mobile.connect.listener.PWTransactionListener;
import com.mobile.connect.listener.PWTransactionStatusListener;
import com.mobile.connect.payment.AccountFactory;
import com.mobile.connect.payment.PWAccountFactory;
import com.mobile.connect.payment.PWPaymentParams;
import com.mobile.connect.payment.PWPaymentParamsFactory;
import com.mobile.connect.payment.PaymentParamsFactory;
import com.mobile.connect.payment.credit.CreditCardParams;
import com.mobile.connect.payment.debit.DebitCardParams;
import com.mobile.connect.payment.directdebit.InternationalDirectDebitParams;
import com.mobile.connect.payment.directdebit.NationalDirectDebitParams;
import com.mobile.connect.provider.PWTransaction;
import com.mobile.connect.provider.PWTransactionState;
import com.mobile.connect.provider.Provider;
import com.mobile.connect.provider.TokenType;
import com.mobile.connect.provider.Transaction;
import com.mobile.connect.provider.TransactionStatus;
import com.mobile.connect.util.HttpUtils;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Provider that registers transactions with the connect server and executes them on the async servers.
 */
public final class AsyncProvider extends Provider {
	
	/**
	 * Holds the application identifier which the consumer is using to identify himself/herself against the
	 * connect server.
	 */
	private String _applicationIdentifier;
	
	/**
	 * Holds the profile token which a consumer can create in the merchant extranet and which identifies a certain
	 * merchant profile. We identify this as Connection Token in the merchant extranet.
	 */
	private String _profileToken;
	
	/**
	 * Holds the host of the async servers.
	 */
	private HttpHost _asyncHost;
	
	/**
	 * Holds the host of the connect server.
	 */
	private HttpHost _host;
	
	/**
	 * Holds the provider mode in which AsyncProvider is started (live/test).
	 */
	private PWConnect.PWProviderMode _providerMode;
	
	/**
	 * Factory for payment params. Utilized via {@link getPaymentParamsFactory()}.
	 */
	private PaymentParamsFactory _paymentParamsFactory;
	
	/**
	 * Factory for accounts. Utilized via {@link getAccountFactory()}.
	 */
	private PWAccountFactory _accountFactory;
	
	/**
	 * Constructor.
	 * @param context The context in which this provider is utilized.
	 * @param providerMode The provides mode of this async provider.
	 * @param applicationIdentifier The identifier of the payment application utilizing this async provider.
	 * @param profileToken The profile token identifying the merchant and its profile.
	 */
	public AsyncProvider(Context context, PWConnect.PWProviderMode providerMode, String applicationIdentifier,
			String profileToken) {
		// The mode is handed to the superclass and also kept locally, where it picks the pair of
		// hosts below; "asyncprovider" is passed to the superclass as it stands.
		super(context, providerMode, "asyncprovider");
		this._applicationIdentifier = applicationIdentifier;
		this._profileToken = profileToken;
		_providerMode = providerMode;
		
		Log.i("test", "applicationId: " + this._applicationIdentifier);

		// LIVE selects the production hosts; any other mode falls to the default branch and uses
		// the test hosts, all over HTTPS on port 443. _host serves registration and status
		// queries, while _asyncHost serves execution.
		switch (this._providerMode) {
		case LIVE:
			this._host = new HttpHost("api.paymentsvc.example", 443, "https");
			this._asyncHost = new HttpHost("ctpe.net", 443, "https");
			break;
		default:
			this._host = new HttpHost("test.paymentsvc.example", 443, "https");
			this._asyncHost = new HttpHost("test.ctpe.net", 443, "https");
			break;
		}
		
		_providerMode = providerMode;
		_applicationIdentifier = applicationIdentifier;
		
		// Each provider instance owns its own factories, and the getters below return these same
		// instances on every call.
		_paymentParamsFactory = new PaymentParamsFactory();
		_accountFactory = new AccountFactory();
	}
	
	@Override
	public PWPaymentParamsFactory getPaymentParamsFactory() {
		return _paymentParamsFactory;
	}

	@Override
	public PWAccountFactory getAccountFactory() {
		return _accountFactory;
	}
	
	/**
	 * Accepts only the four concrete account schemes and TOKEN; any other scheme, including the
	 * BLANK_ variants, throws a not-supported PWException on the caller's thread before any thread
	 * starts. Otherwise the listener later receives creationAndRegistrationSucceeded or a failure
	 * callback from a worker thread.
	 */
	@Override
	public void createAndRegisterDebitTransaction(final PWPaymentParams paymentParams, final PWTransactionListener transactionListener) throws PWException {
		boolean isSupported = false;
		
		switch (paymentParams.getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
		case DIRECT_DEBIT_INTERNATIONAL:
		case CREDIT_CARD:
		case DEBIT_CARD:
		case TOKEN:
			isSupported = true;
			break;
		default:
			isSupported = false;
		}
		
		if (isSupported) {
			// A shopper id is generated from the context for each request and sent as the device
			// identifier.
			final Transaction transaction = super.createTransaction(paymentParams);
			makeSessionRequest(transaction, TransactionMethod.DEBIT, transactionListener, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getNotSupportedError());
		}
	}
	
	/**
	 * Same scheme rule and flow as the debit registration, differing only in the PREAUTHORIZATION
	 * method sent to the server.
	 */
	@Override
	public void createAndRegisterPreauthorizationTransaction(final PWPaymentParams paymentParams, final PWTransactionListener transactionListener) throws PWException {
		boolean isSupported = false;
		
		switch (paymentParams.getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
		case DIRECT_DEBIT_INTERNATIONAL:
		case CREDIT_CARD:
		case DEBIT_CARD:
		case TOKEN:
			isSupported = true;
			break;
		default:
			isSupported = false;
		}
		
		if (isSupported) {
			final Transaction transaction = super.createTransaction(paymentParams);
			makeSessionRequest(transaction, TransactionMethod.PREAUTHORIZATION, transactionListener, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getNotSupportedError());
		}
	}
	
	/**
	 * Unlike debit and preauthorization, capture also accepts the four BLANK_ schemes.
	 */
	@Override
	public void createAndRegisterCaptureTransaction(final PWPaymentParams paymentParams, final String parentTransactionIdentifier, final PWTransactionListener transactionListener) throws PWException {
		boolean isSupported = false;
		
		switch (paymentParams.getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
		case DIRECT_DEBIT_INTERNATIONAL:
		case CREDIT_CARD:
		case DEBIT_CARD:
		case TOKEN:
		case BLANK_DEBIT_CARD:
		case BLANK_CREDIT_CARD:
		case BLANK_DIRECT_DEBIT_INTERNATIONAL:
		case BLANK_DIRECT_DEBIT_NATIONAL:
			isSupported = true;
			break;
		default:
			isSupported = false;
		}
		
		if (isSupported) {
			// The new transaction is linked to parentTransactionIdentifier and set to
			// PREAUTHORIZED before the request, so the initial-state check inside
			// makeSessionRequest runs against PREAUTHORIZED for the CAPTURE method.
			final Transaction transaction = super.createTransaction(paymentParams, parentTransactionIdentifier);
			transaction.setTransactionState(PWTransactionState.PREAUTHORIZED);
		
			makeSessionRequest(transaction, TransactionMethod.CAPTURE, transactionListener, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getNotSupportedError());
		}
	}

	/**
	 * Only the four concrete account schemes pass here; TOKEN and every BLANK_ scheme throw a
	 * not-supported PWException.
	 */
	@Override
	public void createAndRegisterObtainTokenTransaction(final PWPaymentParams paymentParams, final PWTransactionListener transactionListener) throws PWException {
		boolean isSupported = false;
		
		switch (paymentParams.getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
		case DIRECT_DEBIT_INTERNATIONAL:
		case CREDIT_CARD:
		case DEBIT_CARD:
			isSupported = true;
			break;
		default:
			isSupported = false;
		}
		
		if (isSupported) {
			final Transaction transaction = super.createTransaction(paymentParams);
			makeSessionRequest(transaction, TransactionMethod.REGISTRATION, transactionListener, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getNotSupportedError());
		}
	}

	/**
	 * Executes an already registered transaction on the async host under the same scheme rule as
	 * debit registration. Results arrive as transactionSucceeded or transactionFailed from a
	 * worker thread.
	 */
	@Override
	public void debitTransaction(final PWTransaction transaction, final PWTransactionListener transactionListener) throws PWException {
		boolean isSupported = false;
		
		switch (transaction.getPaymentParams().getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
		case DIRECT_DEBIT_INTERNATIONAL:
		case CREDIT_CARD:
		case DEBIT_CARD:
		case TOKEN:
			isSupported = true;
			break;
		default:
			isSupported = false;
		}
		
		if (isSupported) {
			makeExecuteRequest(transaction, TransactionMethod.DEBIT, transactionListener, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getNotSupportedError());
		}
	}
	
	/**
	 * Same scheme rule as debitTransaction, executed with the PREAUTHORIZATION method.
	 */
	@Override
	public void preauthorizeTransaction(final PWTransaction transaction, final PWTransactionListener transactionListener) throws PWException {
		boolean isSupported = false;
		
		switch (transaction.getPaymentParams().getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
		case DIRECT_DEBIT_INTERNATIONAL:
		case CREDIT_CARD:
		case DEBIT_CARD:
		case TOKEN:
			isSupported = true;
			break;
		default:
			isSupported = false;
		}
		
		if (isSupported) {
			makeExecuteRequest(transaction, TransactionMethod.PREAUTHORIZATION, transactionListener, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getNotSupportedError());
		}
	}

	/**
	 * Accepts the BLANK_ schemes as well, matching createAndRegisterCaptureTransaction.
	 */
	@Override
	public void captureTransaction(final PWTransaction transaction, final PWTransactionListener transactionListener) throws PWException {
		boolean isSupported = false;
		
		switch (transaction.getPaymentParams().getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
		case DIRECT_DEBIT_INTERNATIONAL:
		case CREDIT_CARD:
		case DEBIT_CARD:
		case TOKEN:
		case BLANK_DEBIT_CARD:
		case BLANK_CREDIT_CARD:
		case BLANK_DIRECT_DEBIT_INTERNATIONAL:
		case BLANK_DIRECT_DEBIT_NATIONAL:
			isSupported = true;
			break;
		default:
			isSupported = false;
		}
		
		if (isSupported) {
			makeExecuteRequest(transaction, TransactionMethod.CAPTURE, transactionListener, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getNotSupportedError());
		}
	}

	/**
	 * Executes a REGISTRATION and wraps the caller's listener, so that a successful run also
	 * yields a token.
	 */
	@Override
	public void obtainTokenTransaction(final PWTransaction transaction, final PWTransactionListener transactionListener, final PWTokenObtainedListener tokenListener) throws PWException {
		boolean isSupported = false;
		
		switch (transaction.getPaymentParams().getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
		case DIRECT_DEBIT_INTERNATIONAL:
		case CREDIT_CARD:
		case DEBIT_CARD:
			isSupported = true;
			break;
		default:
			isSupported = false;
		}
		
		if (isSupported) {
			// The wrapping listener forwards every callback and skips a null tokenListener or
			// transactionListener. On success the token is delivered before transactionSucceeded.
			makeExecuteRequest(transaction, TransactionMethod.REGISTRATION, new PWTransactionListener() {
				public void transactionSucceeded(final PWTransaction transaction) {
					if (tokenListener != null) {
						// The token is the executed transaction's processor unique identifier,
						// with a prefix chosen by TokenType from the payment scheme.
						final String token = TokenType.addPrefix(transaction.getProcessorUniqueIdentifier(), transaction.getPaymentParams().getScheme());
						tokenListener.obtainedToken(token, transaction);
					}
					if (transactionListener != null) transactionListener.transactionSucceeded(transaction);
				}
				public void transactionFailed(final PWTransaction transaction, final PWError error) {
					if (transactionListener != null) transactionListener.transactionFailed(transaction, error);
				}
				public void creationAndRegistrationSucceeded(final PWTransaction transaction) {
					if (transactionListener != null) transactionListener.creationAndRegistrationSucceeded(transaction);
				}
				public void creationAndRegistrationFailed(final PWTransaction transaction, final PWError error) {
					if (transactionListener != null) transactionListener.creationAndRegistrationFailed(transaction, error);
				}
			}, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getNotSupportedError());
		}
	}
	
	/**
	 * A null, empty or whitespace-only identifier throws an invalid-mobile-identifier PWException
	 * synchronously; for example "  " trims to length 0. Any other value starts the background
	 * status query.
	 */
	@Override
	public void queryTransactionStatus(final String mobileIdentifier, final PWTransactionStatusListener transactionStatusListener) throws PWException {
		if (mobileIdentifier != null && mobileIdentifier.trim().length() > 0) {
			makeQueryStatusRequest(mobileIdentifier, transactionStatusListener, this._applicationIdentifier, TransactionUtils.generateShopperId(this.getContext()), this._profileToken);
		} else {
			throw new PWException(PWError._getPaymentParamsInvalidMobileIdentifier());
		}
	}
	
	/**
	 * Masks the sensitive account data of the transaction's payment params.
	 */
	private void sanatizeTransactionParams(final PWTransaction transaction) {
		// Each of the four concrete account schemes is masked by wrapping the transaction's
		// payment params in its scheme-specific type and calling mask(). TOKEN and BLANK_ schemes
		// match no case and are left unchanged.
		switch (transaction.getPaymentParams().getScheme()) {
		case DIRECT_DEBIT_NATIONAL:
			final NationalDirectDebitParams nationalDDParams = NationalDirectDebitParams.wrapAround(transaction.getPaymentParams());
			nationalDDParams.mask();
			break;
		case DIRECT_DEBIT_INTERNATIONAL:
			final InternationalDirectDebitParams internationalDDParams = InternationalDirectDebitParams.wrapAround(transaction.getPaymentParams());
			internationalDDParams.mask();
			break;
		case CREDIT_CARD:
			final CreditCardParams creditCardParams = CreditCardParams.wrapAround(transaction.getPaymentParams());
			creditCardParams.mask();
			break;
		case DEBIT_CARD:
			final DebitCardParams debitCardParams = DebitCardParams.wrapAround(transaction.getPaymentParams());
			debitCardParams.mask();
			break;
		}
	}
	
	/**
	 * Async request to register an account to a transaction.
	 * @param transaction The transaction to get information of account from and register it at.
	 * @param transactionMethod The type of transaction to register (debit, preauthorization, capture or registration).
	 * @param transactionListener The listener waiting for results.
	 */
	private void makeSessionRequest(final Transaction transaction, final TransactionMethod transactionMethod, final PWTransactionListener transactionListener, final String applicationIdentifier, final String deviceIdentifier, final String profileToken) {
		// The whole registration runs on a new thread, so the method returns at once and every
		// listener callback comes from that thread rather than the caller's, for example not from
		// an Android UI thread.
		final Runnable proc = new Runnable() {
			public void run() {
				// The validator binds the transaction to the requested method. It supplies the
				// initial-state check and is also passed to the request builder, the HTTP call and
				// the response evaluation.
				final TransactionStateValidator txStateValidator = new TransactionStateValidator(transaction, transactionMethod);
				
				final PWError initialStateError = txStateValidator.isInCorrectInitialState();
				
				// A transaction in the wrong state for this method is masked and reported through
				// transactionFailed without any network call.
				if (initialStateError != null) {
					sanatizeTransactionParams(transaction);
					transactionListener.transactionFailed(transaction, initialStateError);
				} else {
					try {
						// Any step from client creation to response evaluation may throw
						// PWException. All are caught together, the params are masked, and
						// creationAndRegistrationFailed receives the error.
						final DefaultHttpClient mHttpClient = getDefaultHttpClient();
						
						// configuring the request
						HttpPost httpPost = AsyncRequests.configRegistrationRequest(transaction, transactionMethod, applicationIdentifier, 
								deviceIdentifier, profileToken, txStateValidator);
						
						// executing request, get back the response and try evaluating it
						httpPost.setHeader("Accept","application/json");
						// Registration is sent to _host, not to the async host used for execution.
						HttpResponse response = AsyncHttpUtils.executeRegistration(mHttpClient, _host, httpPost, transaction, txStateValidator);
						
						// A PWException thrown while evaluating the response counts as a failed
						// registration, just like a transport error.
						AsyncResponses.evalRegistrationResponse(response, transaction, txStateValidator);
					
					} catch (PWException e) {
						sanatizeTransactionParams(transaction);
						transactionListener.creationAndRegistrationFailed(transaction, e.getError());
						// Returning here keeps the success callback from also firing after a
						// failure.
						return;
					}
					// The success path does not mask the params, unlike every failure path, so
					// after a successful registration the transaction keeps its unmasked account
					// data.
					transactionListener.creationAndRegistrationSucceeded(transaction);
				}
			}
		};
		
		new Thread(proc).start();
	}
	
	/**
	 * Async request to execute a transaction.
	 * @param transaction The transaction to execute.
	 * @param transactionMethod The type of transaction to execute (debit, preauthorization, capture or registration).
	 * @param transactionListener The listener waiting for results.
	 */
	private void makeExecuteRequest(final PWTransaction transaction, final TransactionMethod transactionMethod, 
			final PWTransactionListener transactionListener, 
			final String applicationIdentifier, final String deviceIdentifier, final String profileToken) {
		
		// Follows the same pattern as makeSessionRequest but sends to _asyncHost and reports
		// through transactionSucceeded and transactionFailed.
		final Runnable proc = new Runnable() {
			public void run() {
				final TransactionStateValidator txStateValidator = new TransactionStateValidator(transaction, transactionMethod);
				
				final PWError initialStateError = txStateValidator.isInCorrectInitialState();
				
				if (initialStateError != null) {
					sanatizeTransactionParams(transaction);
					transactionListener.transactionFailed(transaction, initialStateError);
				} else {
					try {
						final DefaultHttpClient mHttpClient = getDefaultHttpClient();
						
						// configuring the request
						HttpPost httpPost = AsyncRequests.configExecuteRequest( transaction, transactionMethod, applicationIdentifier, 
								deviceIdentifier, profileToken, txStateValidator);
						
						// executing request, get back the response and try evaluating it
						HttpResponse response = AsyncHttpUtils.executeTransaction(mHttpClient, _asyncHost, httpPost, transaction, txStateValidator);
						
						AsyncResponses.evalExecuteResponse(response, transaction, txStateValidator);
					
					} catch (PWException e) {
						sanatizeTransactionParams(transaction);
						transactionListener.transactionFailed(transaction, e.getError());
						return;
					}
					
					// The state moves to the validator's target state only after both the request
					// and its evaluation have succeeded; any failure leaves the earlier state.
					// Masking happens after the state change and before the callback, so the
					// listener sees masked params on every path of this method.
					transaction.setTransactionState(txStateValidator.getTargetState());
					sanatizeTransactionParams(transaction);
					transactionListener.transactionSucceeded(transaction);
				}
			}
		};
		
		new Thread(proc).start();
	}
	
	/**
	 * Queries status by mobile identifier with a GET on _host. No transaction object is involved,
	 * so nothing is masked. A fresh TransactionStatus is filled and passed to
	 * gettingTransactionStatusSucceeded, and any PWException goes to
	 * gettingTransactionStatusFailed instead.
	 */
	private void makeQueryStatusRequest(final String mobileIdentifier, final PWTransactionStatusListener transactionStatusListener, final String applicationIdentifier, final String deviceIdentifier, final String profileToken) {
		final Runnable proc = new Runnable() {
			public void run() {
				final TransactionStatus txStatus = new TransactionStatus();

				try {
					final DefaultHttpClient mHttpClient = getDefaultHttpClient();
					
					// configuring the request
					HttpGet httpGet = AsyncRequests.configQueryStatusRequest(mobileIdentifier, applicationIdentifier, deviceIdentifier, 
							profileToken);
					
					// executing request, get back the response and try evaluating it
					httpGet.setHeader("Accept","application/json");
					HttpResponse response = AsyncHttpUtils.executeQueryStatus(mHttpClient, _host, httpGet);
					
					// txStatus is handed to the listener only when neither the request nor this
					// evaluation threw.
					AsyncResponses.evalQueryStatusResponse(response, txStatus);
					
				} catch (PWException e) {
					transactionStatusListener.gettingTransactionStatusFailed(e.getError());
					return;
				}
				
				transactionStatusListener.gettingTransactionStatusSucceeded(txStatus);
			}
		};
		
		new Thread(proc).start();	
	}
	
	/**
	 * Gets a new HttpClient for requests.
	 */
	private DefaultHttpClient getDefaultHttpClient() throws PWException {
		// Called once inside each worker thread, so each request in this class gets its own
		// client. A PWException thrown here reaches the caller through that request's failure
		// callback.
		return HttpUtils.getHttpClient();
	}
}
