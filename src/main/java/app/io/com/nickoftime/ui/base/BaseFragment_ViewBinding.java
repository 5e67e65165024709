/*
 * Assigns the eight string fields of a BaseFragment from the resources of the given context. The
 * View constructor only passes on the view's context, and unbind has nothing to release, so the
 * fields keep their values.
 */
package app.io.com.nickoftime.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, Context context) {
    Resources res = context.getResources();
    target.error_internet = res.getString(R.string.error_internet);
    target.error_categories = res.getString(R.string.error_categories);
    target.error_bookings = res.getString(R.string.error_bookings);
    target.error_offers = res.getString(R.string.error_offers);
    target.permission_location = res.getString(R.string.permission_location);
    target.error_enable_gps = res.getString(R.string.error_enable_gps);
    target.unableto_getlocation = res.getString(R.string.unableto_getlocation);
    target.alert_location = res.getString(R.string.alert_location);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
