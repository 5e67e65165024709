/*
 * Wires a NotificationAdapter.View_Holder's card and its two text fields to views found in the
 * row, and clears them again on unbind. The constructor must run first, and unbind works only once
 * per binding.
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

public class NotificationAdapter$View_Holder_ViewBinding implements Unbinder {
  private NotificationAdapter.View_Holder target;

  @UiThread
  public NotificationAdapter$View_Holder_ViewBinding(NotificationAdapter.View_Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or names a view of another class, and the quoted
    // field name goes into that error message.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the null check above
    // instead of nulling the fields twice.
    this.target = null;

    target.cv = null;
    target.titleTextView = null;
    target.subTitleTextView = null;
  }
}
