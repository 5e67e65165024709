package app.io.com.nickoftime.pojoModel.forgotPassword;

/** Answer to "send_code": the code sent to the email. */
public class SendOtpResponse {
    private String status;
    private int code;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }
}
