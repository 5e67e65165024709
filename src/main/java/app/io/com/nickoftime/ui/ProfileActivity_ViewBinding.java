/*
 * Connects ProfileActivity to its layout: it finds each annotated view in a source view, stores it
 * in the activity's fields, attaches click handlers to the change-password image and the update
 * button, and loads the string resources the activity uses for alerts and progress. The
 * one-argument constructor uses the activity's window decor view as the source. unbind reverses
 * the view and listener work and may run only once.
 */
package app.io.com.nickoftime.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private ProfileActivity target;

  /**
   * Kept so unbind can remove the click listener on the change-password image view.
   */
  private View view2131296404;

  /**
   * Kept so unbind can remove the click listener on the update button.
   */
  private View view2131296954;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than later as a null field.
    target.rlProfile = Utils.findRequiredViewAsType(source, R.id.rlProfile, "field 'rlProfile'", RelativeLayout.class);
    target.fnameEditText = Utils.findRequiredViewAsType(source, R.id.fnameEditText, "field 'fnameEditText'", EditText.class);
    target.lnameEditText = Utils.findRequiredViewAsType(source, R.id.lnameEditText, "field 'lnameEditText'", EditText.class);
    target.emailTV = Utils.findRequiredViewAsType(source, R.id.emailTV, "field 'emailTV'", TextView.class);
    target.passwordTV = Utils.findRequiredViewAsType(source, R.id.passwordTV, "field 'passwordTV'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changepasswordImageView, "method 'ChangePassword'");
    view2131296404 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap opens the dialog or sends the update only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateProfileButton, "method 'UpdateProfile'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UpdateProfile();
      }
    });

    // The strings are read once from the source view's context and stay fixed for the life of the
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.alert_fname = res.getString(R.string.alert_fname);
    target.alert_lname = res.getString(R.string.alert_lname);
    target.alert_phone = res.getString(R.string.alert_phone);
    target.error_old_password = res.getString(R.string.error_old_password);
    target.error_new_password = res.getString(R.string.error_new_password);
    target.error_cofirm_password = res.getString(R.string.error_cofirm_password);
    target.error_notmatch_password = res.getString(R.string.error_notmatch_password);
    target.success_change_password = res.getString(R.string.success_change_password);
    target.updating_profile = res.getString(R.string.updating_profile);
    target.updating_password = res.getString(R.string.updating_password);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProfile = null;
    target.fnameEditText = null;
    target.lnameEditText = null;
    target.emailTV = null;
    target.passwordTV = null;
    target.phoneEditText = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;

    // super.unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
