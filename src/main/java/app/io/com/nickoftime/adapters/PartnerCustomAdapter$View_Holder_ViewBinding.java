/*
 * Binds the seven view fields of a PartnerCustomAdapter.View_Holder to views in its row and fills
 * its fee label string from resources; unbind later nulls those views. Construction must come
 * before unbind. Unbind works once, because it clears target and a second call then throws
 * IllegalStateException.
 */
package app.io.com.nickoftime.adapters;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class PartnerCustomAdapter$View_Holder_ViewBinding implements Unbinder {
  private PartnerCustomAdapter.View_Holder target;

  @UiThread
  public PartnerCustomAdapter$View_Holder_ViewBinding(PartnerCustomAdapter.View_Holder target,
      View source) {
    this.target = target;

    // The cardView id must name a RelativeLayout in the row layout, or this lookup throws and
    // names field 'cv' in the message.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cv'", RelativeLayout.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.feesTextview = Utils.findRequiredViewAsType(source, R.id.feesTextview, "field 'feesTextview'", TextView.class);
    target.rlSalonInfo = Utils.findRequiredViewAsType(source, R.id.rlSalonInfo, "field 'rlSalonInfo'", RelativeLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The label is read through the row view's own context, so it follows that context's locale
    // and configuration.
    Context context = source.getContext();
    target.text_transaction_fees = context.getResources().getString(R.string.text_transaction_fees);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerCustomAdapter.View_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are nulled; text_transaction_fees keeps its string after unbinding.
    target.cv = null;
    target.rlImage = null;
    target.titleTextView = null;
    target.feesTextview = null;
    target.rlSalonInfo = null;
    target.avLoading = null;
    target.imageView = null;
  }
}
