/*
 * Shows the current user's profile, lets the user edit first name, last name and phone, and opens
 * a dialog to change the password. onCreate binds the views, then init fills them from CommonUtils
 * lookups for this activity. The update button runs ProfileValidate and then updateProfileApi,
 * whose callback writes the sent values into mPreferences only when the server answers with status
 * "1". The password dialog is built once into mDialog, checked by Validate, and sends the old and
 * new passwords through RetroClient. Both requests dismiss sweetAlertDialog first and then report
 * the result through an alert.
 */
package app.io.com.nickoftime.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.pojoModel.changePassword.PasswordChangeResponse;
import app.io.com.nickoftime.pojoModel.updateProfile.UpdateProfileResponse;
import app.io.com.nickoftime.retroClient.RetroClient;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.AlertDialogs;
import app.io.com.nickoftime.utils.CommonUtils;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity
{

    @BindView(R.id.fnameEditText)
    EditText fnameEditText;
    @BindString(R.string.alert_fname)
    String alert_fname;
    @BindView(R.id.lnameEditText)
    EditText lnameEditText;
    @BindView(R.id.emailTV)
    TextView emailTV;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.rlProfile)
    RelativeLayout rlProfile;
    @BindString(R.string.alert_lname)
    String alert_lname;
    @BindString(R.string.alert_phone)
    String alert_phone;
    @BindView(R.id.passwordTV)
    TextView passwordTV;
    @BindString(R.string.error_old_password)
    String error_old_password;
    @BindString(R.string.error_new_password)
    String error_new_password;
    @BindString(R.string.error_cofirm_password)
    String error_cofirm_password;
    @BindString(R.string.error_notmatch_password)
    String error_notmatch_password;
    @BindString(R.string.success_change_password)
    String success_change_password;
    @BindString(R.string.updating_profile)
    String updating_profile;
    @BindString(R.string.updating_password)
    String updating_password;
    /**
     * Stays null until the first ShowChangePasswordDialog call, which creates it; every later call
     * reuses the same dialog and its views.
     */
    private Dialog mDialog;
    /**
     * Looked up from mDialog's content each time the dialog is shown and null before that, so
     * Validate can only run from the dialog's own button.
     */
    EditText passwordEditText, passwordConfirmEditText, oldpasswordEditText;
    /**
     * Holds the editor from the latest successful profile update; each success replaces it.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile);
        // activity is assigned before init, which passes it to each CommonUtils lookup.
        activity = ProfileActivity.this;
        // init uses the @BindView fields, so it has to come after bind.
        bind();
        Fonts.overrideFonts(this, rlProfile);
        SetTitle(text_profile);
        init();
    }

    private void init()
    {
        fnameEditText.setTypeface(boldTypeface);
        lnameEditText.setTypeface(boldTypeface);
        emailTV.setTypeface(boldTypeface);
        passwordTV.setTypeface(boldTypeface);
        phoneEditText.setTypeface(boldTypeface);
        // emailTV and passwordTV are plain text views, so only the three EditTexts can be edited
        // and sent by updateProfileApi.
        fnameEditText.setText(CommonUtils.USERFNAME(activity));
        lnameEditText.setText(CommonUtils.USERLNAME(activity));
        emailTV.setText(CommonUtils.USEREMAIL(activity));
        phoneEditText.setText(CommonUtils.USERCONTACT(activity));
        passwordTV.setText(CommonUtils.USERPASSWORD(activity));
    }

    @OnClick(R.id.changepasswordImageView)
    void ChangePassword()
    {
        ShowChangePasswordDialog();
    }

    @OnClick(R.id.updateProfileButton)
    void UpdateProfile()
    {
        // If any field is blank, nothing is sent and only the first blank field shows its error.
        if (ProfileValidate())
        {
            updateProfileApi();
        }
    }

    public void ShowChangePasswordDialog()
    {
        // The dialog and its window settings are built once. Nothing here clears the password
        // fields, so text typed before a dismiss is still there when the dialog reopens.
        if (mDialog == null)
        {
            mDialog = new Dialog(activity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_changepassword);
            mDialog.getWindow().getAttributes().windowAnimations = R.style.alert_dialog_changepass;
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Fonts.overrideFonts(activity, mDialog.findViewById(R.id.rlChangePassword));
        // These references are reassigned on every call. With the reused dialog, they point at the
        // same views as before.
        passwordEditText = mDialog.findViewById(R.id.passwordEditText);
        passwordConfirmEditText = mDialog.findViewById(R.id.passwordConfirmEditText);
        oldpasswordEditText = mDialog.findViewById(R.id.oldpasswordEditText);
        mDialog.show();
        ((TextView) mDialog.findViewById(R.id.titleTextView)).setTypeface(boldTypeface);
        ((Button) mDialog.findViewById(R.id.cancelButton)).setTypeface(boldTypeface);
        ((Button) mDialog.findViewById(R.id.changePasswordButton)).setTypeface(boldTypeface);
        // Listeners are set again on every show. setOnClickListener replaces the earlier listener,
        // so repeated opens do not stack handlers.
        mDialog.findViewById(R.id.cancelButton).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mDialog.dismiss();
                    }
                });

        mDialog.findViewById(R.id.changePasswordButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When Validate fails, the first bad field is marked and the dialog stays open so
                // the user can correct it.
                if (Validate())
                {
                    // The dialog closes before the request is made. After an error the user must
                    // reopen it, where the earlier text is still present.
                    mDialog.dismiss();
                    String oldpasswordstr = oldpasswordEditText.getText().toString().trim();
                    String passwordstr = passwordEditText.getText().toString().trim();
                    ShowProgress(updating_password);
                    // The user ID comes from CommonUtils and "update_password" is sent as the
                    // action name. enqueue returns at once, and Retrofit delivers onResponse or
                    // onFailure on the main thread on Android.
                    RetroClient.getApiServices()
                            .changePassword(CommonUtils.USERID(activity), oldpasswordstr, passwordstr, "update_password")
                            .enqueue(new Callback<PasswordChangeResponse>()
                            {
                                @Override
                                public void onResponse(Call<PasswordChangeResponse> call, Response<PasswordChangeResponse> response)
                                {
                                    // sweetAlertDialog is dismissed first on every outcome, before
                                    // any alert is shown.
                                    sweetAlertDialog.dismiss();
                                    if (response.isSuccessful())
                                    {
                                        // A 2xx reply can still be a refusal. Only status "1"
                                        // counts as success; any other status shows the server's
                                        // message.
                                        if (response.body().getStatus().equals("1"))
                                        {
                                            showSuccessAlert(activity, success_change_password);
                                        } else
                                        {
                                            AlertDialogs.showErrorAlert(activity, "Error : " + response.body().getMessage());
                                        }
                                    } else
                                    {
                                        // Retrofit parses no body for a non-2xx reply, so the HTTP
                                        // status message is shown instead.
                                        AlertDialogs.showErrorAlert(activity, "Error : " + response.message());
                                    }
                                }

                                @Override
                                public void onFailure(Call<PasswordChangeResponse> call, Throwable t)
                                {
                                    sweetAlertDialog.dismiss();
                                    // Network and parsing failures end up here, and the
                                    // throwable's message is shown.
                                    AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());
                                }
                            });
                }
            }
        });
    }

    private void updateProfileApi()
    {
        ShowProgress(updating_profile);
        // The trimmed values are captured in finals before the call, so the callback saves exactly
        // what was sent even if the user edits the fields while the request runs.
        final String fnameSTring = fnameEditText.getText().toString().trim();
        final String lnameSTring = lnameEditText.getText().toString().trim();
        final String phoneString = phoneEditText.getText().toString().trim();
        RetroClient.getApiServices()
                .updateProfile(CommonUtils.USERID(activity), fnameSTring, lnameSTring, phoneString, "update_profile")
                .enqueue(new Callback<UpdateProfileResponse>()
                {
                    @Override
                    public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response)
                    {
                        sweetAlertDialog.dismiss();
                        if (response.isSuccessful())
                        {
                            // Preferences change only on status "1". On any error, the stored
                            // names and phone stay as they were.
                            if (response.body().getStatus().equals("1"))
                            {
                                showSuccessAlert(activity, success_change_password);
                                editor = mPreferences.edit();
                                editor.putString(NickOfTimeConstants.USER_FNAME, fnameSTring);
                                editor.putString(NickOfTimeConstants.USER_LNAME, lnameSTring);
                                editor.putString(NickOfTimeConstants.USER_CONTACT, phoneString);
                                // apply queues the write in the background and does not block the
                                // UI thread.
                                editor.apply();
                            } else
                            {
                                AlertDialogs.showErrorAlert(activity, "Error : " + response.body().getMessage());
                            }
                        } else
                        {
                            AlertDialogs.showErrorAlert(activity, "Error : " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateProfileResponse> call, Throwable t)
                    {
                        sweetAlertDialog.dismiss();
                        AlertDialogs.showErrorAlert(activity, "Error : " + t.getLocalizedMessage());
                    }
                });

    }

    /**
     * Checks run in order: old password, new password, confirmation, then match. The else-if chain
     * flags only the first failure; for example, empty old and new fields mark only the old one.
     * Comparison uses trimmed text, so "abc " and "abc" match, and the trimmed new password is
     * what gets sent.
     */
    private boolean Validate()
    {
        boolean check = true;
        if (oldpasswordEditText.getText().toString().trim().isEmpty())
        {
            oldpasswordEditText.setError(error_old_password);
            check = false;
        } else if (passwordEditText.getText().toString().trim().isEmpty())
        {
            passwordEditText.setError(error_new_password);
            check = false;
        } else if (passwordConfirmEditText.getText().toString().trim().isEmpty())
        {
            passwordConfirmEditText.setError(error_cofirm_password);
            check = false;
        } else if (!passwordConfirmEditText.getText().toString().trim().equals(passwordEditText.getText().toString().trim()))
        {
            passwordConfirmEditText.setError(error_notmatch_password);
            check = false;
        }
        return check;
    }

    /**
     * Follows the same first-failure rule for first name, last name, then phone. The phone is only
     * required to be non-blank; its format is not checked.
     */
    private boolean ProfileValidate()
    {
        boolean check = true;
        if (fnameEditText.getText().toString().trim().isEmpty())
        {
            fnameEditText.setError(alert_fname);
            check = false;
        } else if (lnameEditText.getText().toString().trim().isEmpty())
        {
            lnameEditText.setError(alert_lname);
            check = false;
        } else if (phoneEditText.getText().toString().trim().isEmpty())
        {
            phoneEditText.setError(alert_phone);
            check = false;
        }
        return check;
    }
}
