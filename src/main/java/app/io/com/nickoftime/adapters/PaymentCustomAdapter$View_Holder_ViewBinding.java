/*
 * Binds a PaymentCustomAdapter.View_Holder's card and its title and cost texts to views in the
 * row, then releases them on unbind. The constructor must run before unbind, which succeeds only
 * once. After that target is null, and a second call throws IllegalStateException.
 */
package app.io.com.nickoftime.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  private PaymentCustomAdapter.View_Holder target;

  @UiThread
  public PaymentCustomAdapter$View_Holder_ViewBinding(PaymentCustomAdapter.View_Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given class, naming the field in
    // the message.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.costTextView = Utils.findRequiredViewAsType(source, R.id.costTextView, "field 'costTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCustomAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.titleTextView = null;
    target.costTextView = null;
  }
}
