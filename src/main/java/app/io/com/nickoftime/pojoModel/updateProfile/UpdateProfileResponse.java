package app.io.com.nickoftime.pojoModel.updateProfile;

/** Answer to "update_profile". */
public class UpdateProfileResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
