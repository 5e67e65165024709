/*
 * Connects ChooseSlotsActivity to its layout. The constructor looks up seven views into the
 * activity's fields and puts click listeners on five more views, which call previous, next,
 * ChooseStaffBtn, LeftScroll and RightScroll. The binding keeps the target and each clicked view
 * so that unbind can later null the fields and remove the listeners. unbind may run only once.
 */
package app.io.com.nickoftime.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class ChooseSlotsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind sees null here and throws.
   */
  private ChooseSlotsActivity target;

  /**
   * leftScrollView, rightScrollView, cancelView, view2131296845 and view2131296843 are kept only
   * so that unbind can take their listeners off.
   */
  private View leftScrollView;

  private View rightScrollView;

  private View cancelView;

  private View view2131296845;

  private View view2131296843;

  @UiThread
  public ChooseSlotsActivity_ViewBinding(ChooseSlotsActivity target) {
    // With only the activity given, the window's decor view is the root that every id is searched
    // in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSlotsActivity_ViewBinding(final ChooseSlotsActivity target, View source) {
    // The base binding is built first, from the activity and the root view's context.
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted text names the field in that error.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", Button.class);
    target.mMonth_TextView = Utils.findRequiredViewAsType(source, R.id.slot_tv_month, "field 'mMonth_TextView'", TextView.class);
    target.recyclerviewDate = Utils.findRequiredViewAsType(source, R.id.recyclerviewDate, "field 'recyclerviewDate'", RecyclerView.class);
    // The field names differ from the ids: recyclerviewStaffTime takes recyclerviewTimeSlots, and
    // rlChooseStaff takes rlBooking.
    target.recyclerviewStaffTime = Utils.findRequiredViewAsType(source, R.id.recyclerviewTimeSlots, "field 'recyclerviewStaffTime'", RecyclerView.class);
    target.rlChooseStaff = Utils.findRequiredViewAsType(source, R.id.rlBooking, "field 'rlChooseStaff'", RelativeLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    View view;
    // The quoted text names the method to call, and it goes into the error if leftScroll is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.leftScroll, "method 'previous'");
    leftScrollView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run a posted reset, so a quick double tap calls previous only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightScroll, "method 'next'");
    rightScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The cancel button calls ChooseStaffBtn, not a method with cancel in its name.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'ChooseStaffBtn'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseStaffBtn();
      }
    });
    // slot_iv_prev and slot_iv_next call LeftScroll and RightScroll. These are separate from the
    // leftScroll and rightScroll views above, which call previous and next.
    view = Utils.findRequiredView(source, R.id.slot_iv_prev, "method 'LeftScroll'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LeftScroll();
      }
    });
    view = Utils.findRequiredView(source, R.id.slot_iv_next, "method 'RightScroll'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RightScroll();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSlotsActivity target = this.target;
    // On a second call the target is already null, so the method throws before it touches any view
    // that was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call stops at the check above.
    this.target = null;

    // Nulling these fields drops the activity's references to the views once the binding is
    // undone.
    target.dateTextView = null;
    target.confirmButton = null;
    target.mMonth_TextView = null;
    target.recyclerviewDate = null;
    target.recyclerviewStaffTime = null;
    target.rlChooseStaff = null;
    target.avLoading = null;

    // Each listener is removed before its view reference is dropped, so the view stops holding the
    // anonymous listener and, through it, the activity.
    leftScrollView.setOnClickListener(null);
    leftScrollView = null;
    rightScrollView.setOnClickListener(null);
    rightScrollView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;

    // The base binding releases its own fields after this class has released its fields.
    super.unbind();
  }
}
