/*
 * Tests PWConnect's provider factory and ResourceUtil's checksummed resource loading. getProvider
 * must accept a channel and a 32-character id, with spaces around the id allowed, and refuse other
 * shapes with error code 1001. The checksum test loads a separate copy of ResourceUtil in its own
 * class loader so its resource streams can be swapped for one that reports no bytes available.
 */
package com.mobile.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.mobile.connect.exception.PWException;
import com.mobile.connect.provider.PWProvider;
import com.mobile.connect.util.ResourceUtil;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PWConnectTest {
    /**
     * 32 hex characters; badCredentialsAreRefused shortens or lengthens it by one to hit the
     * length check.
     */
    static final String ID = "0123456789abcdef0123456789abcdef";

    @Test
    public void getProviderGivesProviderWithFactoriesInItsMode() throws PWException {
        // Spaces around the id are accepted, so the id is trimmed before it is checked.
        PWProvider provider = PWConnect.getProvider(RuntimeEnvironment.getApplication(),
                PWConnect.PWProviderMode.TEST, "channel", "  " + ID + " ");
        assertEquals(PWConnect.PWProviderMode.TEST, provider.getProviderMode());
        assertNotNull(provider.getPaymentParamsFactory());
        assertNotNull(provider.getAccountFactory());
    }

    @Test
    public void badCredentialsAreRefused() {
        // A null or blank channel, no id at all, 31 characters and 33 characters each fail with
        // 1001.
        assertCredentialsError(null, ID);
        assertCredentialsError("  ", ID);
        assertCredentialsError("channel");
        assertCredentialsError("channel", ID.substring(1));
        assertCredentialsError("channel", ID + "0");
    }

    @Test
    public void checksumCoversAStreamThatReportsNothingAvailable() throws Exception {
        final byte[] store = "trust store".getBytes("UTF-8");
        final URL own = ResourceUtil.class.getResource("ResourceUtil.class");
        // Loads its own ResourceUtil, whose resources are streams that report no bytes available.
        ClassLoader loader = new ClassLoader(ResourceUtil.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Every class but ResourceUtil goes to the parent as usual, so the copy still
                // links against the shared classes.
                if (!name.equals(ResourceUtil.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                try {
                    // Defining the class from its own class file makes this loader the copy's
                    // defining loader, so resource lookups through the copy's class reach the
                    // override below; any failure, such as the class sitting in a jar rather than
                    // a plain file, surfaces as ClassNotFoundException.
                    byte[] code = Files.readAllBytes(Paths.get(own.toURI()));
                    return defineClass(name, code, 0, code.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }

            @Override
            public InputStream getResourceAsStream(String name) {
                // Every resource name yields the same store bytes while available() reports 0, so
                // a match requires reading the stream to its end rather than going by available().
                return new FilterInputStream(new ByteArrayInputStream(store)) {
                    @Override
                    public int available() {
                        return 0;
                    }
                };
            }
        };
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(store);
        // The expected sum is SHA-256 over the store bytes followed by a fixed salt string,
        // formatted as 64 lowercase hex digits with leading zeros.
        String sum = String.format("%064x", new BigInteger(1, sha.digest("SIGN_SALT_PLACEHOLDER".getBytes("UTF-8"))));
        // The method is reached by reflection on the copy, since the compiled ResourceUtil is a
        // different class; invoke(null, ...) calls it as static, and a non-null stream means the
        // sum was accepted.
        assertNotNull(loader.loadClass(ResourceUtil.class.getName())
                .getMethod("getResourceAsStream", String.class, String.class).invoke(null, "store.bks", sum));
    }

    private static void assertCredentialsError(final String channel, final String... ids) {
        // ids is varargs, so a call can pass no id, one id or a malformed one.
        PWException e = assertThrows(PWException.class, () -> PWConnect.getProvider(
                RuntimeEnvironment.getApplication(), PWConnect.PWProviderMode.LIVE, channel, ids));
        assertEquals(1001, e.getError().getErrorCode());
    }
}
