/*
 * Connects RegisterActivity to its layout. It looks up the form views, stores them in the
 * activity's fields, and attaches click handlers that call Register on the sign-up button and
 * SignIn on the sign-in link. The one-argument constructor binds against the activity's window
 * decor view. unbind clears the fields and detaches both listeners, and fails if called a second
 * time.
 */
package app.io.com.nickoftime.ui;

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

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind checks it to detect a repeated call.
   */
  private RegisterActivity target;

  /**
   * The sign-up button, kept so unbind can detach its listener.
   */
  private View view2131296840;

  /**
   * The sign-in link, kept so unbind can detach its listener.
   */
  private View view2131296291;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.rlRegister = Utils.findRequiredViewAsType(source, R.id.rlRegister, "field 'rlRegister'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    // One lookup serves both the field and the click handler. castView then checks the view's
    // type, and the description names both uses in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.signupButton, "field 'signupButton' and method 'Register'");
    target.signupButton = Utils.castView(view, R.id.signupButton, "field 'signupButton'", Button.class);
    view2131296840 = view;
    // The debouncing listener ignores quick repeat taps, so a double tap does not send two
    // registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Register();
      }
    });
    view = Utils.findRequiredView(source, R.id.SignInLink2TextView, "field 'SignInLink2TextView' and method 'SignIn'");
    target.SignInLink2TextView = Utils.castView(view, R.id.SignInLink2TextView, "field 'SignInLink2TextView'", TextView.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignIn();
      }
    });
    target.fNameEditText = Utils.findRequiredViewAsType(source, R.id.fNameEditText, "field 'fNameEditText'", EditText.class);
    target.lNameEditText = Utils.findRequiredViewAsType(source, R.id.lNameEditText, "field 'lNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRegister = null;
    target.rlBottom = null;
    target.signupButton = null;
    target.SignInLink2TextView = null;
    target.fNameEditText = null;
    target.lNameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.phoneNumberEditText = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;

    super.unbind();
  }
}
