/*
 * Holds the status and message strings the server sends back after a profile update.
 */
package app.io.com.nickoftime.pojoModel.updateProfile;

/** Answer to "update_profile". */
public class UpdateProfileResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
