/*
 * Login screen. It checks that email and password are filled in, then posts them with the stored
 * Firebase token to the login API through Retrofit. When the response status is "1", it saves the
 * returned profile in mPreferences and opens NavigationHomeActivity. Server and network errors
 * reach the user through showError, and a layout listener hides the login button while the soft
 * keypad is up. onCreate must call bind() before initUI, because initUI reads the @BindView
 * fields.
 */
package app.io.com.nickoftime.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.pojoModel.login.LoginMessage;
import app.io.com.nickoftime.pojoModel.login.LoginResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.retroClient.RetroInterface;
import app.io.com.nickoftime.ui.ForgotPasswordActivity;
import app.io.com.nickoftime.ui.NavigationHomeActivity;
import app.io.com.nickoftime.ui.RegisterActivity;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity implements LoginView {
    @InjectPresenter
    LoginPresenter mPresenter;
    @BindView(R.id.rlLogin)
    RelativeLayout rlLogin;
    @BindView(R.id.SignUpLink2TextView)
    TextView SignUpLink2TextView;
    @BindView(R.id.forgotLink2TextView)
    TextView forgotLink2TextView;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // activity is an inherited field that the click handlers and the Retrofit callback use as
        // the Intent context.
        activity = this;
        getMvpDelegate().onAttach();
        bind();
        HideActionBar();
        initUI();

    }


    private void initUI() {
        // The whole layout gets the default fonts first, then the button, links and fields get the
        // bold face on top.
        Fonts.overrideFonts(this, rlLogin);//set all view font
        loginButton.setTypeface(boldTypeface);
        SignUpLink2TextView.setTypeface(boldTypeface);
        forgotLink2TextView.setTypeface(boldTypeface);
        emailEditText.setTypeface(boldTypeface);
        passwordEditText.setTypeface(boldTypeface);

        // Despite its name, this only registers the listener that toggles the login button with
        // the keypad; it never closes the keypad.
        HideKeypad();


    }

    @OnClick(R.id.loginButton)
    void Login() {
        // When a field is empty, nothing is sent and no progress is shown; Validate has already
        // set the error on that field.
        if (Validate()) {
            showProgress(progress_login);
            // Both values are trimmed here, but Validate checked the untrimmed text, so input of
            // only spaces passes validation and is sent as an empty string.
            LoginCall(emailEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
        }
    }

    @OnClick(R.id.SignUpLink2TextView)
    void SignUp() {
        startNewIntent(new Intent(activity, RegisterActivity.class));
    }

    @OnClick(R.id.forgotLink2TextView)
    void ForgotPassword() {
        startNewIntent(new Intent(activity, ForgotPasswordActivity.class));

    }

    /**
     * Checks email first and stops at the first empty field, so only one field error shows at a
     * time; the email's format is not checked.
     */
    private boolean Validate() {
        if (emailEditText.getText().toString().isEmpty()) {
            emailEditText.setError(alert_email);
            return false;
        } else if (passwordEditText.getText().toString().isEmpty()) {
            passwordEditText.setError(alert_pass);
            return false;
        }

        return true;
    }


    public void LoginCall(final String mEmail, final String mPassword) {


        RetroInterface apiservice = RetroClient.getApiServices();

        // The token comes from the preferences file named by FIREBASETOKEN, under the key
        // "fbtoken", and is an empty string when absent; "not found" is used only when the
        // constant itself is null.
        String fbTokenRun = "";
        SharedPreferences fcbToken = getSharedPreferences(NickOfTimeConstants.FIREBASETOKEN, MODE_PRIVATE);
        if (NickOfTimeConstants.FIREBASETOKEN != null) {

            fbTokenRun = fcbToken.getString("fbtoken", "");

            System.out.println("Alex Data : FBTOken1 : " + fbTokenRun);

        } else {
            fbTokenRun = "not found";
            System.out.println("Alex Data : FBTOken2 : " + fbTokenRun);

        }


        Call<LoginResponse> call = apiservice.LoginCall(mEmail, mPassword, fbTokenRun, NickOfTimeConstants.DEVICE_TYPE, "user_login");

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views and start activities directly.
        call.enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {


                // An HTTP success can still be a failed login: the body's status must equal "1"
                // (case ignored), otherwise the error_login text is shown.
                if (response.isSuccessful()) {


                    if (response.body().getStatus().equalsIgnoreCase("1")) {

                        LoginMessage loginMessage = response.body().getResult();

                        // USER_EMAIL stores the typed email, not a value from the response, and
                        // USER_ISLOGIN marks the session as active; commit() writes synchronously,
                        // before the next screen starts.
                        SharedPreferences.Editor edit = mPreferences.edit();
                        edit.putString(NickOfTimeConstants.USER_ID, loginMessage.getUserId());
                        edit.putString(NickOfTimeConstants.USER_FNAME, loginMessage.getFirstName());
                        edit.putString(NickOfTimeConstants.USER_LNAME, loginMessage.getLastName());
                        edit.putString(NickOfTimeConstants.USER_EMAIL, mEmail);
                        // The password is not kept on the device (one an older version kept is wiped).
                        edit.remove(NickOfTimeConstants.USER_PASSWORD);
                        edit.putString(NickOfTimeConstants.USER_CONTACT, loginMessage.getPhone());
                        edit.putString(NickOfTimeConstants.USER_LANGUAGE, loginMessage.getLanguage());
                        edit.putBoolean(NickOfTimeConstants.USER_ISLOGIN, true);
                        edit.commit();


                        // The navigation intent is sent before hideProgress runs at the end of
                        // this callback.
                        startNewIntent(new Intent(activity, NavigationHomeActivity.class));
                    } else {
                        showError(error_login);
                    }

                } else {
                    // Non-2xx responses show the HTTP reason phrase from response.message().
                    showError("Error Found! " + response.message());
                }

                hideProgress();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Network and parsing failures land here; progress is hidden before the error
                // shows, the reverse of the order in onResponse.
                hideProgress();
                showError("Error Found! " + t.getLocalizedMessage());

            }
        });

    }

    /**
     * On every layout pass, compares the visible window bottom with the root view height and
     * treats a gap over 15% of the screen as an open keypad. For example, a 2000 px root with
     * r.bottom at 1300 gives a 700 px gap, above the 300 px threshold, so the button is hidden;
     * with r.bottom at 1900, the 100 px gap keeps it visible.
     */
    private void HideKeypad() {
        rlLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rlLogin.getWindowVisibleDisplayFrame(r);
                int screenHeight = rlLogin.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    loginButton.setVisibility(View.GONE);
                } else {
                    // keyboard is closed
                    loginButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
