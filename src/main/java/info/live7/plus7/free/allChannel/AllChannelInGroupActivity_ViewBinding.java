/*
 * Attaches the activity's annotated view fields to views in its layout, and detaches them again.
 * The one-argument constructor looks views up under the window's decor view, which is the form the
 * activity's ButterKnife.bind(this) call reaches; the two-argument form accepts any root view.
 * Each lookup requires the view to exist with the given type, and the quoted field name goes into
 * the error if it does not. unbind clears every field and may run only once.
 */
package info.live7.plus7.free.allChannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.live7.plus7.free.R;

public class AllChannelInGroupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind call is
   * detected.
   */
  private AllChannelInGroupActivity target;

  @UiThread
  public AllChannelInGroupActivity_ViewBinding(AllChannelInGroupActivity target) {
    // Needs setContentView to have run first; otherwise the decor view lacks these ids and the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllChannelInGroupActivity_ViewBinding(AllChannelInGroupActivity target, View source) {
    this.target = target;

    // Each assignment casts the found view to the field's class, so a change to a view's type in
    // the layout fails here instead of later.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", ImageView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.messageCount, "field 'messageCount'", TextView.class);
    target.notificationAction = Utils.findRequiredViewAsType(source, R.id.notification_action, "field 'notificationAction'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.text0 = Utils.findRequiredViewAsType(source, R.id.text0, "field 'text0'", TextView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchAction = Utils.findRequiredViewAsType(source, R.id.search_action, "field 'searchAction'", ImageView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noDataView'", LinearLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", NestedScrollView.class);
    target.closeAd = Utils.findRequiredViewAsType(source, R.id.close_ad, "field 'closeAd'", ImageButton.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.adHolder = Utils.findRequiredViewAsType(source, R.id.ad_holder, "field 'adHolder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllChannelInGroupActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulls each bound field so the activity stops referring to its views after unbinding.
    target.back = null;
    target.home = null;
    target.refresh = null;
    target.notifications = null;
    target.messageCount = null;
    target.notificationAction = null;
    target.toolbar = null;
    target.text0 = null;
    target.searchInput = null;
    target.searchAction = null;
    target.text3 = null;
    target.mRecyclerView = null;
    target.noDataView = null;
    target.scrollContainer = null;
    target.closeAd = null;
    target.adContainer = null;
    target.adHolder = null;
  }
}
