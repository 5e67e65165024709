/*
 * Fills a BaseActivity's string fields from its app resources, following ButterKnife's Unbinder
 * pattern. All three constructors end in the Context one, which reads every string once at
 * construction. Because only strings are set and no views are bound, unbind has nothing to
 * release.
 */
package app.io.com.nickoftime.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view serves only as a way to reach a Context; no view is looked up in it.
    this(target, target.getWindow().getDecorView());
  }

  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    // Each field gets the string for the configuration in effect at binding time; a later locale
    // change reaches these fields only if they are bound again.
    Resources res = context.getResources();
    target.progress_login = res.getString(R.string.progress_login);
    target.progress_register = res.getString(R.string.progress_register);
    target.alert_email = res.getString(R.string.alert_email);
    target.alert_pass = res.getString(R.string.alert_pass);
    target.alert_fname = res.getString(R.string.alert_fname);
    target.alert_lname = res.getString(R.string.alert_lname);
    target.alert_invalid_email = res.getString(R.string.alert_invalid_email);
    target.alert_mobile = res.getString(R.string.alert_mobile);
    target.error_login = res.getString(R.string.error_login);
    target.error_occurred = res.getString(R.string.error_occurred);
    target.action_contact_us = res.getString(R.string.action_contact_us);
    target.navi_item0 = res.getString(R.string.navi_item0);
    target.mBeautyStr = res.getString(R.string.text_beauty);
    target.mBookingStr = res.getString(R.string.text_bookings);
    target.mFavouriteStr = res.getString(R.string.text_favourites);
    target.text_chooseStaff = res.getString(R.string.text_chooseStaff);
    target.text_payment = res.getString(R.string.text_payment);
    target.text_profile = res.getString(R.string.text_profile);
    target.title_policies = res.getString(R.string.title_policies);
  }

  /**
   * Nothing to clear, since only strings were assigned; the fields keep their values after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
