package com.mobile.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.mobile.connect.exception.PWException;
import com.mobile.connect.provider.PWProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PWConnectTest {
    static final String ID = "0123456789abcdef0123456789abcdef";

    @Test
    public void getProviderGivesProviderWithFactoriesInItsMode() throws PWException {
        PWProvider provider = PWConnect.getProvider(RuntimeEnvironment.getApplication(),
                PWConnect.PWProviderMode.TEST, "channel", "  " + ID + " ");
        assertEquals(PWConnect.PWProviderMode.TEST, provider.getProviderMode());
        assertNotNull(provider.getPaymentParamsFactory());
        assertNotNull(provider.getAccountFactory());
    }

    @Test
    public void badCredentialsAreRefused() {
        assertCredentialsError(null, ID);
        assertCredentialsError("  ", ID);
        assertCredentialsError("channel");
        assertCredentialsError("channel", ID.substring(1));
        assertCredentialsError("channel", ID + "0");
    }

    private static void assertCredentialsError(final String channel, final String... ids) {
        PWException e = assertThrows(PWException.class, () -> PWConnect.getProvider(
                RuntimeEnvironment.getApplication(), PWConnect.PWProviderMode.LIVE, channel, ids));
        assertEquals(1001, e.getError().getErrorCode());
    }
}
