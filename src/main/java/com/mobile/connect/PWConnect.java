package com.mobile.connect;

import android.content.Context;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.provider.PWProvider;
import com.mobile.connect.provider.async.AsyncProvider;
import com.mobile.connect.util.ResourceUtil;

public class PWConnect {

    public static final String CONNECT_VERSION = ResourceUtil.getVersion();

    public static PWProvider getProvider(Context context, PWProviderMode mode, String channelId, String... usernames) throws PWException {
        // A null, empty or all-whitespace channel id fails with the same credentials error as a
        // bad identifier, so callers cannot tell the two apart.
        if (channelId == null || channelId.trim().length() == 0) {
            throw new PWException(PWError._getInitCredentialsError());
        }
        // the first identifier must be exactly 32 characters once trimmed
        if (usernames == null || usernames.length == 0 || usernames[0].trim().length() != 32) {
            // The identifier is trimmed before the 32-character check and trimmed again when
            // passed on, so surrounding whitespace is accepted and dropped; identifiers after the
            // first are ignored.
            throw new PWException(PWError._getInitCredentialsError());
        }

        return new AsyncProvider(context, mode, usernames[0].trim(), channelId);
    }

    public static enum PWProviderMode {
        LIVE, TEST;
    }
}
