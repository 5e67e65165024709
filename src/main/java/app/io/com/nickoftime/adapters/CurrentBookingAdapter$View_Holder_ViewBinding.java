/*
 * Connects a current-booking row holder to its five views: the constructor finds each one by id in
 * the row and stores it in the holder, and unbind later clears those fields. unbind may run only
 * once, after construction.
 */
package app.io.com.nickoftime.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CurrentBookingAdapter$View_Holder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is caught.
   */
  private CurrentBookingAdapter.View_Holder target;

  @UiThread
  public CurrentBookingAdapter$View_Holder_ViewBinding(CurrentBookingAdapter.View_Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.imgLoc = Utils.findRequiredViewAsType(source, R.id.imgLoc, "field 'imgLoc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentBookingAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.titleTextView = null;
    target.subTitleTextView = null;
    target.descTextView = null;
    target.imgLoc = null;
  }
}
