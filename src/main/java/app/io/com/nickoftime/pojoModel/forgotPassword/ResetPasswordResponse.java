/*
 * Holds the status and message strings the server returns for a password reset.
 */
package app.io.com.nickoftime.pojoModel.forgotPassword;

/** Answer to "reset_password". */
public class ResetPasswordResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
