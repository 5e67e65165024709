/*
 * Fills ForgotPasswordActivity's view fields from a root view, routes the send-code and reset
 * buttons to SendOTP and ResetCode, and loads its string fields from resources; unbind reverses
 * the view work. The one-argument constructor uses the window's decor view as the root. Every view
 * lookup is required and type-checked, so a layout missing one of these ids, or holding a
 * different widget type, fails at construction. Strings are read once here from the root's
 * context, so they reflect the configuration active at bind time.
 */
package app.io.com.nickoftime.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgotPasswordActivity target;

  /**
   * Send-code button, kept so unbind can remove its click listener.
   */
  private View view2131296830;

  /**
   * Reset button, kept for the same reason.
   */
  private View view2131296737;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The field rlForgot is filled from the view whose id is rlForgopt. The lookup goes by id, not
    // by the field's name.
    target.rlForgot = Utils.findRequiredViewAsType(source, R.id.rlForgopt, "field 'rlForgot'", RelativeLayout.class);
    target.lnMiddle = Utils.findRequiredViewAsType(source, R.id.lnMiddle, "field 'lnMiddle'", LinearLayout.class);
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.otpEditText, "field 'otpEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.newpasswordEditText = Utils.findRequiredViewAsType(source, R.id.newpasswordEditText, "field 'newpasswordEditText'", EditText.class);
    target.repasswordEditText = Utils.findRequiredViewAsType(source, R.id.repasswordEditText, "field 'repasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendOtpButton, "field 'sendOtpButton' and method 'SendOTP'");
    target.sendOtpButton = Utils.castView(view, R.id.sendOtpButton, "field 'sendOtpButton'", Button.class);
    view2131296830 = view;
    // Clicks are debounced before SendOTP runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'ResetCode'");
    target.resetButton = Utils.castView(view, R.id.resetButton, "field 'resetButton'", Button.class);
    view2131296737 = view;
    // Same debounced routing, here to ResetCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ResetCode();
      }
    });
    // Resources come from the root view's context, which is the activity when the decor view is
    // used.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.success_send_otp = res.getString(R.string.success_send_otp);
    target.error_internet = res.getString(R.string.error_internet);
    target.sendingOtp = res.getString(R.string.sendingOtp);
    target.resendOtp = res.getString(R.string.resendOtp);
    target.text_forgot_password = res.getString(R.string.text_forgot_password);
    target.alert_otp = res.getString(R.string.alert_otp);
    target.alert_newpass = res.getString(R.string.alert_newpass);
    target.alert_passsword_identical = res.getString(R.string.alert_passsword_identical);
    target.invalid_otp = res.getString(R.string.invalid_otp);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled. The string fields keep their values after unbinding.
    target.rlForgot = null;
    target.lnMiddle = null;
    target.otpEditText = null;
    target.emailEditText = null;
    target.newpasswordEditText = null;
    target.repasswordEditText = null;
    target.sendOtpButton = null;
    target.resetButton = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the activity.
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
