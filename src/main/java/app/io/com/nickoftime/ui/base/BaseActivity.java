/*
 * Gives every screen shared setup and feedback. onCreate stores the activity and runs
 * initAnimation, which prepares the slide transition, the preferences and the bold font that
 * subclasses read. Progress uses one SweetAlertDialog at a time, held in sweetAlertDialog so that
 * the next ShowProgress or dismissDialog can close it; alerts, success dialogs and toasts are
 * shown without being kept. The BaseView methods forward to these helpers, so a caller that holds
 * only the interface drives the same dialog.
 */
package app.io.com.nickoftime.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;

/**
 * Base for the app's activities: preferences, fonts, transition bundle, progress and messages
 * through SweetAlertDialog, and the title on the action bar.
 */
@SuppressLint("NewApi")
public abstract class BaseActivity extends MvpAppCompatActivity implements BaseView {

    /**
     * Set to this in onCreate; subclasses use it as the Context for dialogs, permissions and
     * intents.
     */
    public Activity activity;
    /**
     * Opened in initAnimation under NickOfTimeConstants.PREF_NAME, so it is null until onCreate
     * has run.
     */
    public SharedPreferences mPreferences;
    public Typeface boldTypeface;
    /**
     * Slide-in and slide-out options, passed to startActivity so that the next screen animates in.
     */
    public Bundle translateBundle;
    public Animation animleft;
    /**
     * Only the latest progress dialog. The dialogs from showSuccessAlert and showAlert are not
     * kept here.
     */
    public SweetAlertDialog sweetAlertDialog;

    /**
     * These strings stay null until ButterKnife binds the activity. This works because each
     * subclass binding extends BaseActivity_ViewBinding.
     */
    @BindString(R.string.progress_login)
    public String progress_login;

    @BindString(R.string.progress_register)
    public String progress_register;

    @BindString(R.string.alert_email)
    public String alert_email;

    @BindString(R.string.alert_pass)
    public String alert_pass;

    @BindString(R.string.alert_fname)
    public String alert_fname;

    @BindString(R.string.alert_lname)
    public String alert_lname;

    @BindString(R.string.alert_invalid_email)
    public String alert_invalid_email;

    @BindString(R.string.alert_mobile)
    public String alert_mobile;

    @BindString(R.string.error_login)
    public String error_login;

    @BindString(R.string.error_occurred)
    public String error_occurred;

    @BindString(R.string.action_contact_us)
    public String action_contact_us;

    @BindString(R.string.navi_item0)
    public String navi_item0;

    @BindString(R.string.text_beauty)
    public String mBeautyStr;

    @BindString(R.string.text_bookings)
    public String mBookingStr;

    @BindString(R.string.text_favourites)
    public String mFavouriteStr;

    @BindString(R.string.text_chooseStaff)
    public String text_chooseStaff;

    @BindString(R.string.text_payment)
    public String text_payment;

    @BindString(R.string.text_profile)
    public String text_profile;

    @BindString(R.string.title_policies)
    public String title_policies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initAnimation runs before a subclass's own setContentView, so the preferences, font and
        // transition are ready for the rest of the subclass's onCreate.
        super.onCreate(savedInstanceState);
        activity = this;
        initAnimation();
    }

    /** Binds this activity's views and strings; call after setContentView. */
    public void bind() {
        // ButterKnife finds the binding for the runtime subclass, and that binding also fills the
        // strings of this class through BaseActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    public void HideActionBar() {
        // getSupportActionBar returns null when the theme has no action bar; then HideActionBar
        // and SetTitle do nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public void SetTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /** Shows a progress dialog that stays until dismissDialog, in place of the one shown before. */
    public void ShowProgress(String message) {
        // The old dialog is closed first so that at most one progress dialog stays on screen; the
        // field then points to the new one.
        dismissDialog();
        sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(message);
        // A non-cancelable dialog ignores back presses and outside taps; only dismissDialog,
        // directly or through hideProgress, closes it.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    public void dismissDialog() {
        // With no dialog shown yet, this does nothing. A dismissed dialog stays referenced, so a
        // repeated call dismisses it again.
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }

    public void showSuccessAlert(Context context, String message) {
        // The given context is used for both the dialog and its title string. The dialog is not
        // stored, so dismissDialog cannot close it.
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(context.getResources().getString(R.string.text_success))
                .setContentText(message)
                .show();
    }

    @Override
    public void showError(String message) {
        // A short plain toast; showToast shows a long one in the custom layout.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initAnimation() {
        // Besides the two slide animations, this opens the preferences and loads the bold font, so
        // it must run before any of those fields is read.
        translateBundle = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        animleft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        mPreferences = getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        // createFromAsset throws if the file named by NickOfTimeConstants.FONT_BOLD is not in the
        // assets.
        boldTypeface = Typeface.createFromAsset(getAssets(), NickOfTimeConstants.FONT_BOLD);
    }

    @Override
    public void showProgress(String message) {
        // showProgress and hideProgress let BaseView callers use the same single stored dialog.
        ShowProgress(message);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showAlert(String message) {
        // This dialog is not stored in sweetAlertDialog, so hideProgress does not close it.
        new SweetAlertDialog(this)
                .setTitleText(getResources().getString(R.string.text_alert))
                .setContentText(message)
                .show();
    }

    /** Opens the next screen and leaves this one. */
    @Override
    public void startNewIntent(Intent intent) {
        // finish removes this screen from the back stack, so pressing back on the new screen does
        // not come back here.
        startActivity(intent, translateBundle);
        finish();
    }

    @Override
    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        // The layout is inflated without a parent, its fonts are replaced, and only then is the
        // message set and the view handed to the toast.
        View view = getLayoutInflater().inflate(R.layout.toast_custom_layout, null);
        Fonts.overrideFonts(this, view);
        TextView toastTextView = view.findViewById(R.id.textViewToast);
        toastTextView.setText(message);
        toast.setView(view);
        toast.show();
    }
}
