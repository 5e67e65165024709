/*
 * Binds rlBeauty of BeautyMainFragment to its layout view and clears it on unbind; a second unbind
 * throws because target is nulled after the first.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BeautyMainFragment_ViewBinding implements Unbinder {
  private BeautyMainFragment target;

  @UiThread
  public BeautyMainFragment_ViewBinding(BeautyMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.rlBeauty is missing or is not a RelativeLayout.
    target.rlBeauty = Utils.findRequiredViewAsType(source, R.id.rlBeauty, "field 'rlBeauty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBeauty = null;
  }
}
