/*
 * Registers a new account. The form is validated, the entered values are posted with the push
 * token, device type and language, and a successful reply fills mPreferences with the user's
 * details and opens the home screen. onCreate fills NickOfTimeConstants.refreshedToken from
 * Firebase when no token is cached yet. Register gates the request on a connection check and
 * Validate, then RegisterCall handles the reply and hides progress on every outcome. The sign-in
 * link switches to LoginActivity.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.pojoModel.register.RegisterMessage;
import app.io.com.nickoftime.pojoModel.register.RegisterResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.ui.login.LoginActivity;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.InternetConnection;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class RegisterActivity extends BaseActivity
{
    public static String imagePthStr = "";
    @BindView(R.id.rlRegister)
    RelativeLayout rlRegister;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.signupButton)
    Button signupButton;
    @BindView(R.id.SignInLink2TextView)
    TextView SignInLink2TextView;
    @BindView(R.id.fNameEditText)
    EditText fNameEditText;
    @BindView(R.id.lNameEditText)
    EditText lNameEditText;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.phoneNumberEditText)
    EditText phoneNumberEditText;

    public static Bitmap thumbnail_IVactivity;
    /**
     * This static default is sent as the language on every registration from this screen.
     * RegisterCall's parameter of the same name shadows it inside that method.
     */
    public static String mLanguage = NickOfTimeConstants.LanguageER;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        activity = RegisterActivity.this;
        HideActionBar();
        bind();
        initUi();
        // The token is fetched only when none is cached. An existing non-empty token is reused as
        // is and logged as the old one.
        if (NickOfTimeConstants.refreshedToken == null || NickOfTimeConstants.refreshedToken.equals(""))
        {
            NickOfTimeConstants.refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.e("register refresh", NickOfTimeConstants.refreshedToken + " NEW TOKEN");
        } else
        {
            Log.e("register refresh", NickOfTimeConstants.refreshedToken + " OLD TOKEN");
        }
    }

    private void initUi()
    {
        // Stores slide-in/slide-out animation options in the inherited translateBundle.
        translateBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        Fonts.overrideFonts(activity, rlRegister);
        Fonts.overrideBoldFonts(activity, rlBottom);
        SignInLink2TextView.setTypeface(boldTypeface);
        signupButton.setTypeface(boldTypeface);
        fNameEditText.setTypeface(boldTypeface);
        lNameEditText.setTypeface(boldTypeface);
        emailEditText.setTypeface(boldTypeface);
        passwordEditText.setTypeface(boldTypeface);
        phoneNumberEditText.setTypeface(boldTypeface);
    }

    @OnClick(R.id.signupButton)
    void Register()
    {
        // The connection check runs first, and && short-circuits, so while offline Validate is not
        // called and no field alert appears.
        if (InternetConnection.checkConnection(activity) && Validate())
        {
            showProgress(progress_register);
            // Every value is trimmed before sending, including the password, so leading and
            // trailing spaces never reach the server.
            RegisterCall(fNameEditText.getText().toString().trim(), lNameEditText.getText().toString().trim(), emailEditText.getText().toString().trim(), passwordEditText.getText().toString().trim(), phoneNumberEditText.getText().toString().trim(), mLanguage);
        }
    }

    /**
     * mEmail is final because the callback stores it; the other stored user fields come from the
     * server's result instead.
     */
    public void RegisterCall(String mFname, String mLname, final String mEmail, final String mPassword, String mPhone, String mLanguage)
    {

        RetroClient.getApiServices().RegisterCall(mFname, mLname, mEmail, mPassword, mPhone, mLanguage, NickOfTimeConstants.refreshedToken, NickOfTimeConstants.DEVICE_TYPE, "register").enqueue(new Callback<RegisterResponse>()
        {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response)
            {
                if (response.isSuccessful())
                {
                    // Only status "1" is success. Any other status shows the generic
                    // error_occurred text without the server's message.
                    if (response.body().getStatus().equalsIgnoreCase("1"))
                    {
                        RegisterMessage result = response.body().getResult();
                        SharedPreferences.Editor editor = mPreferences.edit();
                        // ID, names, phone and language come from the reply's result, so the
                        // stored profile is what the server returned rather than the raw form
                        // input.
                        editor.putString(NickOfTimeConstants.USER_ID, result.getUserId());
                        editor.putString(NickOfTimeConstants.USER_FNAME, result.getFirstName());
                        editor.putString(NickOfTimeConstants.USER_LNAME, result.getLastName());
                        editor.putString(NickOfTimeConstants.USER_CONTACT, result.getPhone());
                        editor.putString(NickOfTimeConstants.USER_EMAIL, mEmail);
                        // The password is not kept on the device (one an older version kept is wiped).
                        editor.remove(NickOfTimeConstants.USER_PASSWORD);
                        editor.putString(NickOfTimeConstants.USER_LANGUAGE, result.getLanguage());
                        // The login flag is written in the same commit as the profile, so the two
                        // are saved together.
                        editor.putBoolean(NickOfTimeConstants.USER_ISLOGIN, true);
                        // commit writes synchronously, so the values are stored before the home
                        // activity is started.
                        editor.commit();
                        startNewIntent(new Intent(activity, NavigationHomeActivity.class));
                    } else
                    {
                        showError(error_occurred);
                    }
                } else
                {
                    showError("Error Found! " + response.message());
                }
                // hideProgress runs after each onResponse branch; onFailure hides it before
                // showing the error.
                hideProgress();
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t)
            {
                hideProgress();
                showError("Error Found! " + t.getLocalizedMessage());
            }
        });
    }

    @OnClick(R.id.SignInLink2TextView)
    void SignIn()
    {
        startNewIntent(new Intent(activity, LoginActivity.class));
    }

    /**
     * Fields are checked in screen order, and the else-if chain shows only the first problem. For
     * example, an empty last name with a bad email shows just alert_lname. Emptiness is checked
     * before format, so a blank email gets its own message.
     */
    private boolean Validate()
    {
        boolean check = true;
        if (fNameEditText.getText().toString().trim().isEmpty())
        {
            showAlert(alert_fname);
            check = false;
        } else if (lNameEditText.getText().toString().trim().isEmpty())
        {
            showAlert(alert_lname);
            check = false;
        } else if (emailEditText.getText().toString().trim().isEmpty())
        {
            showAlert(alert_email);
            check = false;
        } else if (!CommonUtils.isValidEmail(emailEditText.getText().toString().trim()))
        {
            showAlert(alert_invalid_email);
            check = false;
        } else if (passwordEditText.getText().toString().trim().isEmpty())
        {
            showAlert(alert_pass);
            check = false;
        } else if (phoneNumberEditText.getText().toString().trim().isEmpty())
        {
            showAlert(alert_mobile);
            check = false;
        }

        return check;
    }
}
