package com.mobile.connect.listener;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.provider.PWTransaction;

/**
 * This class is used as an adapter for {@link PWTransactionListener} to spare the user
 * from overriding all abstract methods.
 */
public class PWTransactionListenerAdapter implements PWTransactionListener {

    /**
     * Each callback here does nothing, so a subclass overrides only the events it cares about and
     * ignores the rest.
     */
    @Override
    public void transactionSucceeded(PWTransaction transaction) {
        // Intentionally left empty.
    }

    @Override
    public void creationAndRegistrationSucceeded(PWTransaction transaction) {
        // Intentionally left empty.
    }

    @Override
    public void transactionFailed(PWTransaction transaction, PWError error) {
        // Intentionally left empty.
    }

    @Override
    public void creationAndRegistrationFailed(PWTransaction transaction, PWError error) {
        // Intentionally left empty.
    }
}
