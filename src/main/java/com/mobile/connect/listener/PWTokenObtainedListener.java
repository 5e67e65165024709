package com.mobile.connect.listener;

import com.mobile.connect.provider.PWTransaction;

/**
 * Receives the prefixed token of a successful registration transaction.
 */
public interface PWTokenObtainedListener {

    /**
     * The transaction passed is the one whose registration yielded the token.
     */
    void obtainedToken(String token, PWTransaction transaction);
}
