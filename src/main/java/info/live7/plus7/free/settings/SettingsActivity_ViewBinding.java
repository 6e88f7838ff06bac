/*
 * Assigns SettingsActivity's three view fields from a root view when it is built, and sets them
 * back to null on unbind.
 */
package info.live7.plus7.free.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.live7.plus7.free.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no root given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // The quoted field name appears in ButterKnife's error when the id is missing or the view has
    // another type, and either case fails the whole bind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.timeZoneRow = Utils.findRequiredViewAsType(source, R.id.time_zone_row, "field 'timeZoneRow'", LinearLayout.class);
    target.timeZoneText = Utils.findRequiredViewAsType(source, R.id.time_zone_text, "field 'timeZoneText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.timeZoneRow = null;
    target.timeZoneText = null;
  }
}
