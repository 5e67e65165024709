/*
 * Sets the portfolio fragment's five view fields to the views with matching ids in its inflated
 * layout, checking each view's type as it is looked up. unbind clears the same five fields and the
 * target. It may be called only once; a second call throws IllegalStateException. The order of
 * lookups does not matter, because each field is set on its own.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class PartnerPortfolioFragment_ViewBinding implements Unbinder {
  private PartnerPortfolioFragment target;

  @UiThread
  public PartnerPortfolioFragment_ViewBinding(PartnerPortfolioFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlOffer = Utils.findRequiredViewAsType(source, R.id.rlOffer, "field 'rlOffer'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerPortfolioFragment target = this.target;
    // A null target means unbind already ran. It throws here instead of writing nulls into the
    // fragment a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rlOffer = null;
    target.rlTop = null;
    target.titleTextView = null;
    target.avLoading = null;
  }
}
