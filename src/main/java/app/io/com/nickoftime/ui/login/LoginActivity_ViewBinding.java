/*
 * Connects LoginActivity's @BindView fields and @OnClick methods to the views in its layout. The
 * constructor looks up each view in the source view, casts it to the field's type, and sets click
 * listeners that call SignUp, ForgotPassword and Login. unbind undoes all of this. Construction
 * needs the layout already set, and unbind may run only once.
 */
package app.io.com.nickoftime.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View view2131296292;

  private View view2131296514;

  private View view2131296623;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, the window's decor view is searched, so setContentView must already
    // have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding handles the fields BaseActivity declares, using the source's context.
    super(target, source.getContext());

    this.target = target;

    // The required lookups throw an error that includes the quoted description when the id is
    // missing from the layout, so a removed view fails at bind time rather than on first use.
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'rlLogin'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.SignUpLink2TextView, "field 'SignUpLink2TextView' and method 'SignUp'");
    target.SignUpLink2TextView = Utils.castView(view, R.id.SignUpLink2TextView, "field 'SignUpLink2TextView'", TextView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    view2131296292 = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotLink2TextView, "field 'forgotLink2TextView' and method 'ForgotPassword'");
    target.forgotLink2TextView = Utils.castView(view, R.id.forgotLink2TextView, "field 'forgotLink2TextView'", TextView.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'Login'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login();
      }
    });
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call has cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLogin = null;
    target.SignUpLink2TextView = null;
    target.forgotLink2TextView = null;
    target.loginButton = null;
    target.emailEditText = null;
    target.passwordEditText = null;

    // Clearing the listeners drops their captured reference to target, so these views no longer
    // hold the activity.
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;

    super.unbind();
  }
}
