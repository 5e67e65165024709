/*
 * ButterKnife view binding for BookingFragment. The constructor finds each required view in the
 * inflated layout and assigns it to the fragment's fields. It also wires debounced click listeners
 * on the two tab layouts to Current and Previous. unbind undoes all of this in reverse, then hands
 * over to the base binding.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseFragment_ViewBinding;
import app.io.com.nickoftime.utils.NonSwipeableViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private BookingFragment target;

  /**
   * Kept so that unbind can remove the click listeners it installed.
   */
  private View previousView;
  private View currentView;

  @UiThread
  public BookingFragment_ViewBinding(final BookingFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    // A required lookup throws if the layout lacks the id, so a missing view fails at bind time
    // instead of later as a null field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.rlBooking = Utils.findRequiredViewAsType(source, R.id.rlBooking, "field 'rlBooking'", RelativeLayout.class);
    View view;
    // Looked up once as a plain View, so the same object serves as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.rlPrevious, "field 'rlPrevious' and method 'Previous'");
    target.rlPrevious = Utils.castView(view, R.id.rlPrevious, "field 'rlPrevious'", RelativeLayout.class);
    previousView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach target.Previous.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCurrent, "field 'rlCurrent' and method 'Current'");
    target.rlCurrent = Utils.castView(view, R.id.rlCurrent, "field 'rlCurrent'", RelativeLayout.class);
    currentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Current();
      }
    });
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.previousTextView = Utils.findRequiredViewAsType(source, R.id.previousTextView, "field 'previousTextView'", TextView.class);
    target.currentTextView = Utils.findRequiredViewAsType(source, R.id.currentTextView, "field 'currentTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerBooking, "field 'viewPager'", NonSwipeableViewPager.class);
    target.giftsButton = Utils.findRequiredViewAsType(source, R.id.giftsButton, "field 'giftsButton'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.rlBooking = null;
    target.rlPrevious = null;
    target.rlCurrent = null;
    target.countTextView = null;
    target.previousTextView = null;
    target.currentTextView = null;
    target.viewPager = null;
    target.giftsButton = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    previousView.setOnClickListener(null);
    previousView = null;
    currentView.setOnClickListener(null);
    currentView = null;

    super.unbind();
  }
}
