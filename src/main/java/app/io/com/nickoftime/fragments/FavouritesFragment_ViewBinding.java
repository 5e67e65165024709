/*
 * Binds FavouritesFragment's views by id and routes clicks on the clear-all button to the
 * fragment's Clear method, after the base binding is set up with the source's context. unbind
 * clears the fields, detaches the click listener and then releases the base part; it may run only
 * once.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class FavouritesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FavouritesFragment target;

  /**
   * Kept so unbind can still reach the button to remove its listener after clearAllButton is
   * nulled.
   */
  private View clearAllView;

  @UiThread
  public FavouritesFragment_ViewBinding(final FavouritesFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.rlFavourites = Utils.findRequiredViewAsType(source, R.id.rlFavourites, "field 'rlFavourites'", RelativeLayout.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.titleTextview, "field 'titleTextview'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view is cast to Button
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.clearAllButton, "field 'clearAllButton' and method 'Clear'");
    target.clearAllButton = Utils.castView(view, R.id.clearAllButton, "field 'clearAllButton'", Button.class);
    clearAllView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap calls Clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clear();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    FavouritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.rlFavourites = null;
    target.titleTextview = null;
    target.clearAllButton = null;
    target.recyclerview = null;
    target.avLoading = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;

    // The base class is released last, after this class's own fields and listener.
    super.unbind();
  }
}
