/*
 * ButterKnife binding for AllOfferFragment. The constructor looks up the four required views by ID
 * in the inflated layout and assigns them to the fragment's fields, and unbind sets those fields
 * back to null before delegating to BaseFragment_ViewBinding.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class AllOfferFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AllOfferFragment target;

  @UiThread
  public AllOfferFragment_ViewBinding(AllOfferFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has a different type, and the quoted
    // field name appears in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlOffer = Utils.findRequiredViewAsType(source, R.id.rlOffer, "field 'rlOffer'", RelativeLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AllOfferFragment target = this.target;
    // A second unbind call fails at once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rlOffer = null;
    target.avLoading = null;
    target.titleTextView = null;

    super.unbind();
  }
}
