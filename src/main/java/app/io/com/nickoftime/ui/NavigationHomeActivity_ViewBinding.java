/*
 * Connects NavigationHomeActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It wraps each clickable view in a DebouncingOnClickListener that calls the matching
 * handler, then reads the two bound strings from resources. unbind reverses this by nulling the
 * fields and removing every listener it set, then clears the base binding, and it works only once.
 * The base class is given the same target and context first, so inherited bindings are set before
 * these.
 */
package app.io.com.nickoftime.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;
import app.io.com.nickoftime.utils.NonSwipeableViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NavigationHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private NavigationHomeActivity target;

  /**
   * Each of these view fields keeps a clickable view so that unbind can remove its listener.
   */
  private View view2131296870;

  private View view2131296603;

  private View view2131296615;

  private View view2131296611;

  private View view2131296602;

  private View view2131296604;

  private View view2131296607;

  @UiThread
  public NavigationHomeActivity_ViewBinding(NavigationHomeActivity target) {
    // The one-argument form binds against the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationHomeActivity_ViewBinding(final NavigationHomeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message, so a layout mismatch fails here at bind time.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mDrawerRelativeLayout'", RelativeLayout.class);
    target.rlCategories = Utils.findRequiredViewAsType(source, R.id.rlCategories, "field 'rlCategories'", RelativeLayout.class);
    // subTitleTV is both a field and a click target, so it is looked up once, cast for the field,
    // and that same view gets the Profile listener.
    view = Utils.findRequiredView(source, R.id.subTitleTV, "field 'subTitleTV' and method 'Profile'");
    target.subTitleTV = Utils.castView(view, R.id.subTitleTV, "field 'subTitleTV'", TextView.class);
    view2131296870 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap starts the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Profile();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.settingsTextView = Utils.findRequiredViewAsType(source, R.id.settingsTextView, "field 'settingsTextView'", TextView.class);
    target.contactusTextView = Utils.findRequiredViewAsType(source, R.id.contactusTextView, "field 'contactusTextView'", TextView.class);
    target.inviteFriendTextView = Utils.findRequiredViewAsType(source, R.id.inviteFriendTextView, "field 'inviteFriendTextView'", TextView.class);
    target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.logoutTextView, "field 'logoutTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnHowItWorks, "method 'HowItWorks'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HowItWorks();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSettings, "method 'Settings'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Settings();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPolicies, "method 'Policies'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Policies();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnContacts, "method 'Contact'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Contact();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnInvite, "method 'Invite'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLogout, "method 'Logout'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Logout();
      }
    });

    // The strings come from the resources of the source view's context, so they follow that
    // context's current configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.share_text = res.getString(R.string.share_text);
    target.invitevia_text = res.getString(R.string.invitevia_text);
  }

  @Override
  public void unbind() {
    NavigationHomeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mDrawerRelativeLayout = null;
    target.rlCategories = null;
    target.subTitleTV = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.settingsTextView = null;
    target.contactusTextView = null;
    target.inviteFriendTextView = null;
    target.logoutTextView = null;

    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
