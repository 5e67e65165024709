/*
 * Binds the four view fields of ServicesFragmentFilter from an inflated view and clears them
 * again. The constructor looks up each id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType fails when the view is missing or has another type. unbind nulls
 * every field so the fragment no longer holds its views.
 */
package app.io.com.nickoftime.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import app.io.com.nickoftime.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class ServicesFragmentFilter_ViewBinding implements Unbinder {
  private ServicesFragmentFilter target;

  @UiThread
  public ServicesFragmentFilter_ViewBinding(ServicesFragmentFilter target, View source) {
    this.target = target;

    target.rlServices = Utils.findRequiredViewAsType(source, R.id.rlServices, "field 'rlServices'", RelativeLayout.class);
    target.searchEditext = Utils.findRequiredViewAsType(source, R.id.searchEditext, "field 'searchEditext'", EditText.class);
    target.simpleExpandableListView = Utils.findRequiredViewAsType(source, R.id.simpleExpandableListView, "field 'simpleExpandableListView'", ExpandableListView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesFragmentFilter target = this.target;
    // unbind works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlServices = null;
    target.searchEditext = null;
    target.simpleExpandableListView = null;
    target.avLoading = null;
  }
}
