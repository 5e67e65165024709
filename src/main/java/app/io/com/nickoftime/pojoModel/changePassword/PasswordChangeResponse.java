/*
 * Holds the status and message the server returns after a password update, both as plain strings.
 */
package app.io.com.nickoftime.pojoModel.changePassword;

/** Answer to "update_password". */
public class PasswordChangeResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
