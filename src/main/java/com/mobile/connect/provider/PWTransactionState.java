package com.mobile.connect.provider;

/**
 * States of a transaction. Parcels store the ordinal, so new states belong only at the end.
 */
public enum PWTransactionState {
    /**
     * Preauthorized sits between initialized and completed, matching the preauthorize-then-capture
     * flow.
     */
    INITIALIZED_NOT_PROCESSED, PREAUTHORIZED, COMPLETED_OK;
}
