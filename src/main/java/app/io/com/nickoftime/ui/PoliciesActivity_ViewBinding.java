/*
 * Binds the policies screen's WebView and loading indicator to PoliciesActivity fields, with no
 * click handlers. unbind clears them before the base binding releases its own state.
 */
package app.io.com.nickoftime.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class PoliciesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PoliciesActivity target;

  @UiThread
  public PoliciesActivity_ViewBinding(PoliciesActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliciesActivity_ViewBinding(PoliciesActivity target, View source) {
    // The base binding is built with the source view's context before these fields are set.
    super(target, source.getContext());

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    PoliciesActivity target = this.target;
    // Nulling target first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.avLoading = null;

    super.unbind();
  }
}
