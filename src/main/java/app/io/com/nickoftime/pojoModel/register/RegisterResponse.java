package app.io.com.nickoftime.pojoModel.register;

/** Answer to "register"; result is set when status is "1". */
public class RegisterResponse {
    private String status;
    /**
     * Read status first; on a failed registration this is null.
     */
    private RegisterMessage result;

    public String getStatus() {
        return status;
    }

    public RegisterMessage getResult() {
        return result;
    }
}
