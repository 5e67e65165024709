package app.io.com.nickoftime.pojoModel.forgotPassword;

/** Answer to "send_code": whether a code was sent to the email (the code itself goes only there). */
public class SendOtpResponse {
    /**
     * Null when the key is absent, so compare with "1".equals(status).
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
