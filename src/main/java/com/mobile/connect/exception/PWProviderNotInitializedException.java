package com.mobile.connect.exception;

/**
 * Thrown when a provider call is made before the provider was initialized.
 */
public class PWProviderNotInitializedException extends PWException {

    public PWProviderNotInitializedException() {
        // Carries the error from PWError._getInitError(); as a PWException, PWException handlers
        // catch it too.
        super(PWError._getInitError());
    }
}
