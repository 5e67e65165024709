/*
 * Binds PartnerDetailFragment's header, tab and pager views by id and sends star clicks to the
 * fragment's LikeUnlike. The constructor fills every field and attaches the click listener. unbind
 * clears the fields, detaches that listener and drops the fragment, and it throws if it was
 * already called.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartnerDetailFragment_ViewBinding implements Unbinder {
  private PartnerDetailFragment target;

  /**
   * The star view is kept separately so unbind can still reach it to remove the listener after
   * likeImageView is nulled.
   */
  private View likeView;

  @UiThread
  public PartnerDetailFragment_ViewBinding(final PartnerDetailFragment target, View source) {
    this.target = target;

    View view;
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rlDetail, "field 'rlDetail'", RelativeLayout.class);
    target.salonImageView = Utils.findRequiredViewAsType(source, R.id.salonImageView, "field 'salonImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The star is found once and used both as the field and as the click source; a missing id or a
    // view that is not an ImageView throws here.
    view = Utils.findRequiredView(source, R.id.likeImageView, "field 'likeImageView' and method 'LikeUnlike'");
    target.likeImageView = Utils.castView(view, R.id.likeImageView, "field 'likeImageView'", ImageView.class);
    likeView = view;
    // Debounced, so a quick double tap calls LikeUnlike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LikeUnlike();
      }
    });
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.bioTextView = Utils.findRequiredViewAsType(source, R.id.bioTextView, "field 'bioTextView'", TextView.class);
    target.detailTabs = Utils.findRequiredViewAsType(source, R.id.detailTabs, "field 'detailTabs'", TabLayout.class);
    target.viewPagerDetail = Utils.findRequiredViewAsType(source, R.id.viewPagerDetail, "field 'viewPagerDetail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDetail = null;
    target.salonImageView = null;
    target.titleTextView = null;
    target.likeImageView = null;
    target.phoneTextView = null;
    target.timeTextView = null;
    target.priceTextView = null;
    target.bioTextView = null;
    target.detailTabs = null;
    target.viewPagerDetail = null;

    // The anonymous listener holds the fragment, so removing it frees the view from keeping the
    // fragment alive.
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
