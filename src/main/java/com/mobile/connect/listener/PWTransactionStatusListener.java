package com.mobile.connect.listener;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.provider.PWTransactionStatus;

/**
 * Receives the result of a transaction status query.
 */
public interface PWTransactionStatusListener {

    void gettingTransactionStatusSucceeded(PWTransactionStatus transactionStatus);

    /**
     * No status object on failure; only the error describes what went wrong.
     */
    void gettingTransactionStatusFailed(PWError error);
}
