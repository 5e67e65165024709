/*
 * Runs a two-step password reset: the user asks for a one-time code by email, then enters that
 * code and a new password twice. SendOTP and ResetCode validate the fields locally and, when they
 * pass, call sendOTP or resetPassword. Those need a connection, show a progress dialog and post an
 * asynchronous request through RetroClient. Both callbacks on each request dismiss the progress
 * dialog held in sweetAlertDialog before reporting a result. A successful code request makes the
 * middle section with the code and password fields visible. A successful reset shows a success
 * dialog whose confirm button closes the screen.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.pojoModel.forgotPassword.ResetPasswordResponse;
import app.io.com.nickoftime.pojoModel.forgotPassword.SendOtpResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.otpEditText)
    EditText otpEditText;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.newpasswordEditText)
    EditText newpasswordEditText;
    @BindView(R.id.repasswordEditText)
    EditText repasswordEditText;
    @BindView(R.id.sendOtpButton)
    Button sendOtpButton;
    @BindView(R.id.resetButton)
    Button resetButton;
    @BindView(R.id.rlForgopt)
    RelativeLayout rlForgot;
    /**
     * These string fields are filled from resources when the activity is bound, before initUI
     * reads text_forgot_password.
     */
    @BindString(R.string.success_send_otp)
    public String success_send_otp;
    @BindString(R.string.error_internet)
    public String error_internet;
    @BindString(R.string.sendingOtp)
    public String sendingOtp;
    @BindString(R.string.resendOtp)
    public String resendOtp;
    @BindView(R.id.lnMiddle)
    LinearLayout lnMiddle;
    @BindString(R.string.text_forgot_password)
    String text_forgot_password;
    @BindString(R.string.alert_otp)
    String alert_otp;
    @BindString(R.string.alert_newpass)
    String alert_newpass;
    @BindString(R.string.alert_passsword_identical)
    String alert_passsword_identical;
    @BindString(R.string.invalid_otp)
    String invalid_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        activity = this;
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        Fonts.overrideFonts(activity, rlForgot);
        SetTitle(text_forgot_password);

        resetButton.setTypeface(boldTypeface);
        sendOtpButton.setTypeface(boldTypeface);
        emailEditText.setTypeface(boldTypeface);
        otpEditText.setTypeface(boldTypeface);
        newpasswordEditText.setTypeface(boldTypeface);
        repasswordEditText.setTypeface(boldTypeface);
    }

    /**
     * Checks run in order (email, code, new password, match), and only the first failure is
     * flagged. For example, with email and code filled, new password "abc" and retype "abd", the
     * retype field gets the mismatch error and no request is sent. Values are trimmed, so "abc "
     * matches "abc", and a blank retype fails the match.
     */
    @OnClick(R.id.resetButton)
    void ResetCode() {
        String email = emailEditText.getText().toString().trim();
        String strOtp = otpEditText.getText().toString().trim();
        String newPass = newpasswordEditText.getText().toString().trim();
        String reTypePass = repasswordEditText.getText().toString().trim();

        if (email.isEmpty()) {
            emailEditText.setError(alert_email);
        } else if (strOtp.isEmpty()) {
            otpEditText.setError(alert_otp);
        } else if (newPass.isEmpty()) {
            newpasswordEditText.setError(alert_newpass);
        } else if (!newPass.equals(reTypePass)) {
            repasswordEditText.setError(alert_passsword_identical);
        } else {
            resetPassword();
        }
    }

    @OnClick(R.id.sendOtpButton)
    void SendOTP() {
        // Only the email is needed to request a code. The other fields are not checked here.
        if (emailEditText.getText().toString().trim().isEmpty()) {
            emailEditText.setError(alert_email);
        } else {
            sendOTP();
        }
    }

    private void sendOTP() {
        if (InternetConnection.checkConnection(activity)) {
            ShowProgress(sendingOtp);
            String email = emailEditText.getText().toString().trim();
            // Fixed action value sent with the email. resetPassword sends a different one to the
            // same API service.
            String action = "Send code";
            Call<SendOtpResponse> call = RetroClient.getApiServices().sendOTP(email, action);
            call.enqueue(new Callback<SendOtpResponse>() {
                @Override
                public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                    // Dismissed first in both callbacks, so the progress dialog does not stay up
                    // after a reply or a failure.
                    sweetAlertDialog.dismiss();
                    if (response.isSuccessful()) {
                        // Status "1" means the code was sent. Any other status in a successful
                        // HTTP reply is reported as an invalid email, and the middle section is
                        // hidden again.
                        if (response.body().getStatus().equals("1")) {
                            showSuccessAlert(activity, success_send_otp);
                            /*Change text for Send OTP button*/
                            sendOtpButton.setText(resendOtp);
                            // Show the OTP and new password fields
                            lnMiddle.setVisibility(View.VISIBLE);
                            // Clear OTP and password fields
                            otpEditText.setText(null);
                            // Clears anything typed for an earlier code so it is not submitted
                            // with the new one.
                            newpasswordEditText.setText("");
                            repasswordEditText.setText("");
                        } else {
                            AlertDialogs.showErrorAlert(activity, "Error : " + "Invalid Email");
                            lnMiddle.setVisibility(View.GONE);

                        }
                    } else {
                        // A non-2xx HTTP reply shows the HTTP status message instead of a body
                        // status.
                        AlertDialogs.showErrorAlert(activity, "Error : " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                    sweetAlertDialog.dismiss();
                    // A network or conversion failure shows the throwable's message.
                    AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());
                }
            });
        } else {
            // With no connection, only a snackbar is shown and no request is made.
            InternetConnection.showSnack(false, rlForgot);
        }


    }

    private void resetPassword() {
        if (InternetConnection.checkConnection(activity)) {
            // Reuses the code-sending progress text. The retype field is not sent, since ResetCode
            // has already checked that it matches.
            ShowProgress(sendingOtp);
            String email = emailEditText.getText().toString().trim();
            String otp = otpEditText.getText().toString().trim();
            String newPass = newpasswordEditText.getText().toString().trim();
            String action = "Reset Password";
            Call<ResetPasswordResponse> call = RetroClient.getApiServices().resetPassword(email, otp, newPass, action);
            call.enqueue(new Callback<ResetPasswordResponse>() {
                @Override
                public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                    sweetAlertDialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equals("1")) {

                            /*Clear textFields*/
                            otpEditText.setText("");
                            newpasswordEditText.setText("");
                            repasswordEditText.setText("");

                            // This local dialog shadows the progress dialog field, which was
                            // dismissed above. Its text is the message returned by the server.
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText(activity.getResources().getString(R.string.text_success))
                                    .setContentText(response.body().getMessage())
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // Confirming the success dialog closes the screen, so
                                            // the user returns to the previous one.
                                            finish();
                                        }
                                    });
                            sweetAlertDialog.show();
                        } else {
                            // On a non-"1" status the server's message is shown and the fields are
                            // kept, so the user can correct and retry.
                            AlertDialogs.showErrorAlert(activity, "Error : " + response.body().getMessage());
                        }
                    } else {
                        AlertDialogs.showErrorAlert(activity, "Error : " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                    sweetAlertDialog.dismiss();
                    AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());
                }
            });

        } else {
            InternetConnection.showSnack(false, rlForgot);
        }
    }
}
