package app.io.com.nickoftime.pojoModel.login;

/** Answer to "user_login"; result is set when status is "1". */
public class LoginResponse {
    private String status;
    /**
     * Read status first; on a failed login this is null.
     */
    private LoginMessage result;

    public String getStatus() {
        return status;
    }

    public LoginMessage getResult() {
        return result;
    }
}
