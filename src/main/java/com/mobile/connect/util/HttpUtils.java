package com.mobile.connect.util;

import com.mobile.connect.PWConnect;
import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * This class contains utilities to create a HTTP client.
 * 
 */
public class HttpUtils {

	/**
	 * The timeout to establish a connection.
	 */
	private static final int CONNECTION_ESTABLISH_TIMEOUT = 10000;

	/**
	 * The socket read timeout.
	 */
	private static final int SOCKET_READ_TIMEOUT = 20000;

	/**
	 * The cached {@link DefaultHttpClient}, returned when set.
	 */
	private static DefaultHttpClient _httpClient;

	/**
	 * The reusable {@link SSLSocketFactory}
	 */
	private static SSLSocketFactory sslSocketFactory;

	/**
	 * Returns a {@link DefaultHttpClient} instance that has the
	 * specific configuration.
	 * 
	 * @return the {@link DefaultHttpClient}
	 * @throws PWException
	 */
	public static DefaultHttpClient getHttpClient() throws PWException {

		// A previously stored client is returned as is, so the configuration below only applies
		// when none is set.
		if (_httpClient != null) {
			return _httpClient;
		}

		// This client only supplies default parameters and a scheme registry. The returned client
		// is a separate instance built from them.
		DefaultHttpClient client = new DefaultHttpClient();

		ClientConnectionManager mgr = client.getConnectionManager();
		HttpParams params = client.getParams();

		// set user agent
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// The user agent carries the library version, so each release identifies itself to the
		// server.
		String userAgent = "mobile.connect.android/"
				+ PWConnect.CONNECT_VERSION;
		HttpProtocolParams.setUserAgent(params, userAgent);

		// setup timeouts
		HttpConnectionParams.setConnectionTimeout(params,
				CONNECTION_ESTABLISH_TIMEOUT);
		// The timeouts are in milliseconds: 10 seconds to connect and 20 seconds between reads.
		HttpConnectionParams.setSoTimeout(params, SOCKET_READ_TIMEOUT);

		try {
			// setup certification validation
			SchemeRegistry schemeRegistry = mgr.getSchemeRegistry();

			// HTTPS on port 443 uses a socket factory that trusts only the bundled keystore. Any
			// failure while building it, including a checksum mismatch, is rethrown as an internal
			// error.
			schemeRegistry.register(new Scheme("https",
					HttpUtils.getSSLSocketFactory(), 443));
		} catch (Exception e) {
			throw new PWException(
					PWError._getInternalError((e.getLocalizedMessage())));
		}

		// The returned client uses a thread-safe connection manager. It shares the same params and
		// the registry that holds the HTTPS scheme, so it can be used from several threads.
		return new DefaultHttpClient(new ThreadSafeClientConnManager(
				params, mgr.getSchemeRegistry()), params);
	}

	/**
	 * Returns a {@link SocketFactory} which only trusts the certificates of
	 * the bundled keystore.
	 * 
	 * @return the sslSocketFactory
	 * @throws PWException
	 *             thrown if the certificate file does not match its checksum
	 * @throws KeyStoreException
	 *             thrown if an error occurs while accessing a certificate
	 *             keystore
	 * @throws NoSuchAlgorithmException
	 *             thrown if a specific algorithm could not be found
	 * @throws CertificateException
	 *             thrown if a error occurs while accessing certificate files
	 * @throws IOException
	 *             thrown if an I/O error occurs while loading certificates
	 * @throws KeyManagementException
	 *             thrown if an error occurs while loading certificates
	 * @throws UnrecoverableKeyException
	 *             thrown if an error occurs while loading certificates
	 */
	public static SocketFactory getSSLSocketFactory() throws PWException,
			KeyStoreException, NoSuchAlgorithmException, CertificateException,
			IOException, KeyManagementException, UnrecoverableKeyException {

		// The factory is built once and reused on later calls.
		if (sslSocketFactory == null) {

			final String CERTFILE = "trust_root_mcommerce.bks";
			final String CERTFILE_SHA256 = "cca9013c90425dbcbeae2cc7e7ff4dd36b186466c9f8818f3f3ca6cf65a477a5";
			final String CERTFILE_PASS = "KEYSTORE_PASSWORD_PLACEHOLDER";

			KeyStore keystore = KeyStore.getInstance("BKS");
			InputStream keystoreInputStream = ResourceUtil.getResourceAsStream(
					CERTFILE, CERTFILE_SHA256);

			// A null stream means the keystore could not be verified against its checksum, or
			// could not be hashed at all.
			if (keystoreInputStream == null){
				throw new PWException(PWError._getSecurityInvalidChecksum());
			}
			try {
				keystore.load(keystoreInputStream, CERTFILE_PASS.toCharArray());
			} catch (Exception e) {
				// The stream is closed before rethrowing so a failed load does not leave it open.
				try {
					keystoreInputStream.close();
				} catch (Exception x) {
				}

				throw new PWException(PWError._getInternalError(e
						.getLocalizedMessage()));
			}

			// Only the certificates in this keystore are accepted as trust anchors for HTTPS.
			sslSocketFactory = new SSLSocketFactory(keystore);
		}

		return sslSocketFactory;
	}

}
