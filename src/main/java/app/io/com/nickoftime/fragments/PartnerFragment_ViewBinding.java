/*
 * Sets the fragment's three view fields to the views with matching ids in its inflated layout,
 * each checked against its expected type, and clears them again. unbind works only once: it nulls
 * the fields and drops the target, and a second call throws IllegalStateException.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Keeps the fragment only until unbind. After that, unbind throws instead of touching the fields
 * again.
 */
public class PartnerFragment_ViewBinding implements Unbinder {
  private PartnerFragment target;

  @UiThread
  public PartnerFragment_ViewBinding(PartnerFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlSalons = Utils.findRequiredViewAsType(source, R.id.rlSalons, "field 'rlSalons'", RelativeLayout.class);
    target.avloadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rlSalons = null;
    target.avloadingIndicatorView = null;
  }
}
