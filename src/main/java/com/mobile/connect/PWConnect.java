package com.mobile.connect;

import android.content.Context;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.exception.PWException;
import com.mobile.connect.provider.PWProvider;
import com.mobile.connect.provider.async.AsyncProvider;
import com.mobile.connect.util.ResourceUtil;

public class PWConnect {

    public static final String CONNECT_VERSION = ResourceUtil.getVersion();

    public static PWProvider getProvider(Context context, PWProviderMode mode, String profileToken, String... applicationIdentifiers) throws PWException {
        // A null, empty or all-whitespace profile token fails with the same credentials error as a
        // bad identifier, so callers cannot tell the two apart.
        if (profileToken == null || profileToken.trim().length() == 0) {
            throw new PWException(PWError._getInitCredentialsError());
        }
        // the first identifier must be exactly 32 characters once trimmed
        if (applicationIdentifiers == null || applicationIdentifiers.length == 0 || applicationIdentifiers[0].trim().length() != 32) {
            // The identifier is trimmed before the 32-character check and trimmed again when
            // passed on, so surrounding whitespace is accepted and dropped; identifiers after the
            // first are ignored.
            throw new PWException(PWError._getInitCredentialsError());
        }

        return new AsyncProvider(context, mode, applicationIdentifiers[0].trim(), profileToken);
    }

    public static enum PWProviderMode {
        LIVE, TEST;
    }
}
