/*
 * Wires the views of a partners-list screen to fields on its activity and click handlers, then
 * undoes that wiring. The constructor looks up each view by id under a root view and stores it on
 * the target. For clickable views it also attaches a debouncing listener that calls the matching
 * target method. unbind then clears the target's fields and detaches every listener. The binding
 * keeps its own reference to each clickable view, so unbind can reach views that have no field on
 * the target. unbind is meant to follow construction exactly once.
 */
package app.io.com.nickoftime.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime_libs.crystalSeekbar.widgets.CrystalRangeSeekbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartnersListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private PartnersListActivity target;

  /**
   * Each of these numbered fields holds one clickable view, so the listener attached in the
   * constructor can be removed in unbind. Each field pairs with one setOnClickListener call in the
   * constructor and one in unbind.
   */
  private View view2131296933;

  private View view2131296934;

  private View view2131296621;

  private View view2131296552;

  private View view2131296909;

  private View view2131296720;

  private View view2131296345;

  private View view2131296346;

  private View view2131296554;

  private View view2131296548;

  private View view2131296545;

  private View view2131296342;

  /**
   * Uses the window's decor view as the lookup root, so every id below must be found somewhere in
   * the activity's window. The activity must already have its content view set.
   */
  @UiThread
  public PartnersListActivity_ViewBinding(PartnersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread. findRequiredView throws if an id is missing, and its message includes
   * the quoted description. castView throws when the view is not of the stated class, so the
   * layout and these types must stay in step.
   */
  @UiThread
  public PartnersListActivity_ViewBinding(final PartnersListActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once, cast into the field,
    // remembered in a numbered field and then given a listener. The single local view variable is
    // reused for each such block.
    view = Utils.findRequiredView(source, R.id.todayTextView, "field 'todayTextView' and method 'Today'");
    target.todayTextView = Utils.castView(view, R.id.todayTextView, "field 'todayTextView'", TextView.class);
    view2131296933 = view;
    // The debouncing listener drops a tap that arrives before its debounce resets, so a quick
    // double tap calls Today once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Today();
      }
    });
    target.timeTextview = Utils.findRequiredViewAsType(source, R.id.timeTextview, "field 'timeTextview'", TextView.class);
    target.maxPriceEditText = Utils.findRequiredViewAsType(source, R.id.maxPriceEditText, "field 'maxPriceEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tomorrowTextView, "field 'tomorrowTextView' and method 'Tomorrow'");
    target.tomorrowTextView = Utils.castView(view, R.id.tomorrowTextView, "field 'tomorrowTextView'", TextView.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tomorrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.locImageview, "field 'locImageview' and method 'LocationIcon'");
    target.locImageview = Utils.castView(view, R.id.locImageview, "field 'locImageview'", ImageView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LocationIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'Search'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
    // The range seek bar comes from a bundled library package, and castView checks its exact class
    // against the layout.
    target.timingsSeekBar = Utils.findRequiredViewAsType(source, R.id.timingsSeekBar, "field 'timingsSeekBar'", CrystalRangeSeekbar.class);
    view = Utils.findRequiredView(source, R.id.timerImageview, "field 'timerImageview' and method 'TimerIcon'");
    target.timerImageview = Utils.castView(view, R.id.timerImageview, "field 'timerImageview'", ImageView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TimerIcon();
      }
    });
    // The id is spelled priseImageview while the field is priceImageview, so a rename must keep
    // this pairing on both sides.
    view = Utils.findRequiredView(source, R.id.priseImageview, "field 'priceImageview' and method 'PriceIcon'");
    target.priceImageview = Utils.castView(view, R.id.priseImageview, "field 'priceImageview'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PriceIcon();
      }
    });
    // The containers, tabs, pager and inputs from here on receive only field assignments and no
    // listeners.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.right_drawer, "field 'mDrawerRelativeLayout'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.lnNavigation = Utils.findRequiredViewAsType(source, R.id.lnNavigation, "field 'lnNavigation'", LinearLayout.class);
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.categoryTV, "field 'categoryTV'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.searchEditext, "field 'searchEditext'", EditText.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
    // These six views have no field on the target, so only the numbered field and the listener
    // keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.arrowLeftImageView, "method 'LeftScroll'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LeftScroll();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrowRightImageView, "method 'RightScroll'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RightScroll();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgfilter, "method 'Filter'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Filter();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilterClose, "method 'CloseFilter'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CloseFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'Back'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    // ApplyFilters is the last listener attached here. unbind detaches all twelve listeners in the
    // same order they were attached.
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'ApplyFilters'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ApplyFilters();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // unbind call throws instead of running twice.
    PartnersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's view references. Activity code that runs after
    // unbind and reads them gets null.
    target.todayTextView = null;
    target.timeTextview = null;
    target.maxPriceEditText = null;
    target.tomorrowTextView = null;
    target.locImageview = null;
    target.imgSearch = null;
    target.timingsSeekBar = null;
    target.timerImageview = null;
    target.priceImageview = null;
    target.mDrawerLayout = null;
    target.mDrawerRelativeLayout = null;
    target.rlMain = null;
    target.lnNavigation = null;
    target.categoryTV = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.searchEditext = null;
    target.rlTime = null;

    // Each remembered view loses its listener, which releases the anonymous listener's hold on the
    // captured target. The view reference itself is dropped next.
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
