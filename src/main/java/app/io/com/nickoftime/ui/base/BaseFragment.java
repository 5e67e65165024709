/*
 * Gives fragments a shared base that carries out the BaseView calls for Moxy presenters. Errors
 * appear as a short toast, alerts as a SweetAlertDialog, and progress and navigation are handed to
 * the host BaseActivity. Two picker dialogs are built on demand. onCreateView runs initAnimation,
 * which fills translateBundle, sharedPreferences and boldTypeface from the attached activity, so
 * those fields are ready only once the view is being created. BaseFragment_ViewBinding assigns the
 * string fields from resources, and every method that touches getActivity() needs the fragment to
 * be attached.
 */
package app.io.com.nickoftime.ui.base;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.fragments.BeautyFragment;
import app.io.com.nickoftime.utils.Fonts;
import app.io.com.nickoftime.utils.NickOfTimeConstants;
import app.io.com.sweetalerts.SweetAlertDialog;

import butterknife.BindString;

import com.arellomobile.mvp.MvpAppCompatFragment;

@SuppressLint("NewApi")
public abstract class BaseFragment extends MvpAppCompatFragment implements BaseView {

    /**
     * Returned as-is by onCreateView, so a subclass must assign it before that call returns; left
     * null, the fragment has no view.
     */
    public View rootView;
    /**
     * Options bundle for a slide-in-left and slide-out-left transition, built in initAnimation.
     */
    public Bundle translateBundle;
    public SharedPreferences sharedPreferences;
    /**
     * Bold font loaded once in initAnimation; it stays null until then.
     */
    public Typeface boldTypeface;

    @BindString(R.string.error_internet)
    public String error_internet;

    @BindString(R.string.error_categories)
    public String error_categories;

    @BindString(R.string.error_bookings)
    public String error_bookings;

    @BindString(R.string.error_offers)
    public String error_offers;

    @BindString(R.string.permission_location)
    public String permission_location;

    @BindString(R.string.error_enable_gps)
    public String error_enable_gps;

    @BindString(R.string.unableto_getlocation)
    public String unableto_getlocation;

    @BindString(R.string.alert_location)
    public String alert_location;
    /**
     * Hold the dialogs from the latest ShowPickerDialog and ShowStateDialog calls; each call
     * replaces the previous instance.
     */
    public Dialog dialogPicker,dialogState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before rootView is returned, so the fields initAnimation sets exist once the view
        // does; getActivity() is non-null here because the fragment is attached.
        initAnimation();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(String message) {
        new SweetAlertDialog(getActivity())
                .setTitleText(getResources().getString(R.string.text_alert))
                .setContentText(message)
                .show();

    }

    @Override
    public void showProgress(String message) {
        // Delegated to the host; getBaseActivity throws if the fragment is detached or the host is
        // not a BaseActivity.
        getBaseActivity().showProgress(message);
    }

    @Override
    public void hideProgress() {
        getBaseActivity().hideProgress();
    }

    @Override
    public void initAnimation() {
        // All three values depend on the activity, so calling this while detached fails with a
        // NullPointerException.
        translateBundle = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        sharedPreferences = getActivity().getSharedPreferences(NickOfTimeConstants.PREF_NAME, Context.MODE_PRIVATE);
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), NickOfTimeConstants.FONT_BOLD);
    }

    @Override
    public void startNewIntent(Intent intent) {
        getBaseActivity().startNewIntent(intent);
    }

    @Override
    public void showToast(String message) {
        // A LENGTH_LONG toast whose default look is replaced by toast_custom_layout, with fonts
        // overridden and the message placed in textViewToast.
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toast_custom_layout, null);
        Fonts.overrideFonts(getActivity(), view);
        TextView toastTextView = view.findViewById(R.id.textViewToast);
        toastTextView.setText(message);
        toast.setView(view);
        toast.show();
    }

    @NonNull
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        // A null activity also fails instanceof, so a detached fragment and a host of any other
        // type both end in the exception; callers get a non-null BaseActivity or a crash.
        if (activity != null && activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        } else {
            throw new RuntimeException("BaseActivity is null");
        }
    }


    public void ShowPickerDialog() {

        // Builds the city picker without showing it; callers must call show() on dialogPicker.
        dialogPicker = new Dialog(getActivity());
        dialogPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPicker.setContentView(R.layout.dialog_city_picker);

        // Window setup: animation style, a transparent background so the layout's own shape shows,
        // full width and content height.
        dialogPicker.getWindow().getAttributes().windowAnimations = R.style.alert_dialog_delete;
        dialogPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPicker.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        Fonts.overrideFonts(getActivity(), dialogPicker.findViewById(R.id.rlCitiesPicker));
        // Publishes the Done label through a static field on BeautyFragment, so that field points
        // at the label of the most recently built picker.
        BeautyFragment.textDone = dialogPicker.findViewById(R.id.textDone);
        BeautyFragment.textDone.setTypeface(boldText());

    }

    public void ShowStateDialog() {

        // Same setup as ShowPickerDialog for the state picker layout, with its Done label
        // published as BeautyFragment.textStateDone.
        dialogState = new Dialog(getActivity());
        dialogState.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogState.setContentView(R.layout.dialog_state_picker);

        dialogState.getWindow().getAttributes().windowAnimations = R.style.alert_dialog_delete;
        dialogState.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogState.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        Fonts.overrideFonts(getActivity(), dialogState.findViewById(R.id.rlStatesPicker));
        BeautyFragment.textStateDone = dialogState.findViewById(R.id.textStateDone);
        BeautyFragment.textStateDone.setTypeface(boldText());

    }


    /**
     * Loads the font from assets on each call, so it works even before initAnimation has filled
     * boldTypeface.
     */
    public Typeface boldText() {
        return Typeface.createFromAsset(getActivity().getAssets(), NickOfTimeConstants.FONT_BOLD);
    }
}
