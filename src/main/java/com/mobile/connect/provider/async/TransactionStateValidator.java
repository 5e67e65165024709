/*
 * Snapshots a transaction's state when an operation starts and decides, per transaction method,
 * whether the operation may run and which state it should end in. The error state equals the
 * starting state, so a rejected request sets the transaction back to where it began. The target
 * state is set only when the starting state is the one the method expects, and otherwise stays
 * null.
 */
package com.mobile.connect.provider.async;

import com.mobile.connect.exception.PWError;
import com.mobile.connect.provider.PWTransaction;
import com.mobile.connect.provider.PWTransactionState;

public class TransactionStateValidator {
    private PWTransaction _transaction;
    private TransactionMethod _transactionType;
    private PWTransactionState _initialState;
    private PWTransactionState _errorState;
    private PWTransactionState _targetState;

    public TransactionStateValidator(final PWTransaction transaction, final TransactionMethod transactionType) {
        this._transaction = transaction;
        this._transactionType = transactionType;

        // Taken once: later changes to the transaction's state do not move the initial, error or
        // target state.
        this._initialState = transaction.getState();
        this._errorState = this._initialState;
        this._targetState = null;

        // For example, CAPTURE starting from PREAUTHORIZED gets target COMPLETED_OK, while CAPTURE
        // starting from INITIALIZED_NOT_PROCESSED keeps a null target.
        switch (this._transactionType) {
            case PREAUTHORIZATION:
                if (this._initialState == PWTransactionState.INITIALIZED_NOT_PROCESSED) {
                    this._targetState = PWTransactionState.PREAUTHORIZED;
                }
                break;
            case CAPTURE:
                if (this._initialState == PWTransactionState.PREAUTHORIZED) {
                    this._targetState = PWTransactionState.COMPLETED_OK;
                }
                break;
            case DEBIT:
                if (this._initialState == PWTransactionState.INITIALIZED_NOT_PROCESSED) {
                    this._targetState = PWTransactionState.COMPLETED_OK;
                }
                break;
            case REGISTRATION:
                if (this._initialState == PWTransactionState.INITIALIZED_NOT_PROCESSED) {
                    this._targetState = PWTransactionState.COMPLETED_OK;
                }
                break;
        }
    }

    /**
     * Same mapping as the constructor but without checking the starting state, so it returns
     * non-null for all four methods.
     */
    public static PWTransactionState getTargetStateForTransactionMethod(final TransactionMethod transactionMethod) {
        PWTransactionState targetState = null;
        switch(transactionMethod) {
            case PREAUTHORIZATION:
                targetState = PWTransactionState.PREAUTHORIZED;
                break;
            case CAPTURE:
                targetState = PWTransactionState.COMPLETED_OK;
                break;
            case DEBIT:
                targetState = PWTransactionState.COMPLETED_OK;
                break;
            case REGISTRATION:
                targetState = PWTransactionState.COMPLETED_OK;
                break;
        }
        return targetState;
    }

    /**
     * Returns null when the operation may proceed, otherwise the error to report. Preauthorizing
     * an already preauthorized transaction gets its own error. For CAPTURE, both checks run and
     * give the same error; the trimmed mobile identifier must be exactly 32 characters, so 31
     * fails even from PREAUTHORIZED.
     */
    public PWError isInCorrectInitialState() {
        PWError error = null;
        switch (this._transactionType) {
            case PREAUTHORIZATION:
                if (this._initialState == PWTransactionState.PREAUTHORIZED) {
                    error = PWError._getTransactioNotPreuthorizedTwiceError();
                } else if (this._initialState != PWTransactionState.INITIALIZED_NOT_PROCESSED) {
                    error = PWError._getTransactionIncorrectStateError();
                }
                break;
            case CAPTURE:
                if (this._initialState != PWTransactionState.PREAUTHORIZED) {
                    error = PWError._getTransactionNotPreauthorizedError();
                }
                if (this._transaction.getMobileIdentifier() == null
                        || this._transaction.getMobileIdentifier().trim()
                        .length() != 32) {
                    error = PWError._getTransactionNotPreauthorizedError();
                }
                break;
            case DEBIT:
                if (this._initialState != PWTransactionState.INITIALIZED_NOT_PROCESSED) {
                    error = PWError._getTransactionIncorrectStateError();
                }
                break;
            case REGISTRATION:
                if (this._initialState != PWTransactionState.INITIALIZED_NOT_PROCESSED) {
                    error = PWError._getTransactionIncorrectStateError();
                }
                break;
        }
        return error;
    }

    public PWTransactionState getErrorState() {
        return this._errorState;
    }

    public PWTransactionState getTargetState() {
        return this._targetState;
    }

}
