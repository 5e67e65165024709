/*
 * Looks up a PartnerPortfolioCustomAdapter.View_Holder's loading indicator and image view in its
 * row and sets them; unbind nulls them again. Unbind works once per binding, because target is
 * cleared first and a repeat call throws IllegalStateException.
 */
package app.io.com.nickoftime.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class PartnerPortfolioCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  private PartnerPortfolioCustomAdapter.View_Holder target;

  @UiThread
  public PartnerPortfolioCustomAdapter$View_Holder_ViewBinding(
      PartnerPortfolioCustomAdapter.View_Holder target, View source) {
    this.target = target;

    // Throws if the avLoading id is absent or is not an AVLoadingIndicatorView, naming the field
    // in the message.
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.portfolioImageView = Utils.findRequiredViewAsType(source, R.id.portfolioImageView, "field 'portfolioImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerPortfolioCustomAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avLoading = null;
    target.portfolioImageView = null;
  }
}
