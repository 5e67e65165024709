/*
 * Wraps a PWError in a checked exception whose message joins the error's type, code and message,
 * while getError returns the full PWError. checkNotNull and checkArgument are guards that throw it
 * with the given error when a check fails.
 */
package com.mobile.connect.exception;

public class PWException extends Exception {

    private PWError _error;

    public PWException(PWError error) {
        super(error.getErrorType() + ": " + error.getErrorCode() + " " + error.getErrorMessage());
        this._error = error;
    }

    public PWException(PWError error, Throwable t) {
        super(error.getErrorType() + ": " + error.getErrorCode() + " " + error.getErrorMessage(), t);
        this._error = error;
    }

    public PWError getError() {
        return this._error;
    }

    public static <T> T checkNotNull(T param, PWError error) throws PWException {
        if (param == null) throw new PWException(error);
        return param;
    }

    public static void checkArgument(boolean expression, PWError error) throws PWException {
        if (!expression) throw new PWException(error);
    }
}
