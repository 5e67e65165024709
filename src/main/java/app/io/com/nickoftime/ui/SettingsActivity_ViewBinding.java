/*
 * Looks up the settings screen's layout, alert label and alert switch into SettingsActivity's
 * fields, and clears them on unbind. It sets no listeners, since the activity wires the switch
 * itself.
 */
package app.io.com.nickoftime.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    // The context comes from the root view; with the one-argument constructor, that root is the
    // window's decor view.
    super(target, source.getContext());

    this.target = target;

    // A missing id, or a view of another class, makes this throw with the quoted field name in the
    // message.
    target.rlSettings = Utils.findRequiredViewAsType(source, R.id.rlSettings, "field 'rlSettings'", RelativeLayout.class);
    target.alertTextView = Utils.findRequiredViewAsType(source, R.id.alertTextView, "field 'alertTextView'", TextView.class);
    target.alertSwitch = Utils.findRequiredViewAsType(source, R.id.alertSwitch, "field 'alertSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind finds it null and
    // throws.
    this.target = null;

    target.rlSettings = null;
    target.alertTextView = null;
    target.alertSwitch = null;

    super.unbind();
  }
}
