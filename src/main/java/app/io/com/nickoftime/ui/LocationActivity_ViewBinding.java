/*
 * Binds LocationActivity's layout, address field and next button to its fields, and sends
 * debounced next-button clicks to Next. unbind undoes both and may run only once.
 */
package app.io.com.nickoftime.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocationActivity target;

  private View nextView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // rlLocation and addressEditText need only a field, so they are looked up straight into the
    // activity.
    View view;
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    // nextButton is both a field and a click target, so the view is found once, cast to Button for
    // the field, and kept as nextView for unbind.
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'Next'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextView = view;
    // Debouncing means a quick double tap reaches Next once, so one press cannot open
    // InvoiceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Next();
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLocation = null;
    target.addressEditText = null;
    target.nextButton = null;

    // Removing the listener ends the view's link to the activity, which the anonymous listener
    // holds as target.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
