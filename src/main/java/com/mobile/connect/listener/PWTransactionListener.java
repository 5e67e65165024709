package com.mobile.connect.listener;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.provider.PWTransaction;

/**
 * Receives the results of registering and executing a {@link PWTransaction}.
 */
public interface PWTransactionListener {

    /**
     * Registration results come through the first pair of methods, execution results through the
     * second pair.
     */
    void creationAndRegistrationSucceeded(PWTransaction transaction);

    void creationAndRegistrationFailed(PWTransaction transaction, PWError error);

    void transactionSucceeded(PWTransaction transaction);

    void transactionFailed(PWTransaction transaction, PWError error);
}
