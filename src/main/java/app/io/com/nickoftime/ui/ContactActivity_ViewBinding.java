/*
 * Fills ContactActivity's annotated fields from the views under a root view and routes
 * submit-button clicks to Submit, then undoes both in unbind. The one-argument constructor uses
 * the activity window's decor view as that root. Each lookup is required and type-checked, so a
 * layout that lacks one of these ids fails at construction. The base class gets the context first
 * and is unbound last.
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

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactActivity target;

  /**
   * Holds the submit button separately so unbind can detach its listener after the target's field
   * has been nulled.
   */
  private View view2131296873;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rlContact, "field 'rlContact'", RelativeLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", TextView.class);
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.contactTextView, "field 'contactTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'Submit'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    view2131296873 = view;
    // Clicks pass through a debouncing listener, which filters rapid repeats before Submit runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Submit();
      }
    });
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // Unbinding is one-time: a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContact = null;
    target.nameEditText = null;
    target.contactTextView = null;
    target.submitButton = null;
    target.txtComments = null;

    // Removing the listener drops the button's reference to the anonymous listener and, through
    // it, to the activity.
    view2131296873.setOnClickListener(null);
    view2131296873 = null;

    super.unbind();
  }
}
