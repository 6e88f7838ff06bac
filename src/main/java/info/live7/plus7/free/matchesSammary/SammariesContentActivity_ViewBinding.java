/*
 * Binds the summaries screen's views onto the fields of SammariesContentActivity and clears them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * one takes any root view, finds each id under it and casts the view to the field's type. A
 * missing id, or a view of another type, therefore fails as soon as the binding is built rather
 * than at first use. unbind may run only once; after it, every one of the activity's bound view
 * fields is null.
 */
package info.live7.plus7.free.matchesSammary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.live7.plus7.free.R;

public class SammariesContentActivity_ViewBinding implements Unbinder {
  private SammariesContentActivity target;

  @UiThread
  public SammariesContentActivity_ViewBinding(SammariesContentActivity target) {
    // The whole window is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SammariesContentActivity_ViewBinding(SammariesContentActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the error raised when the id is missing or its view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshRecyclerList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_recycler_list, "field 'swipeRefreshRecyclerList'", SwipeRefreshLayout.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", ImageView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.messageCount, "field 'messageCount'", TextView.class);
    target.notificationCountView = Utils.findRequiredViewAsType(source, R.id.notificationCountView, "field 'notificationCountView'", LinearLayout.class);
    target.notificationAction = Utils.findRequiredViewAsType(source, R.id.notification_action, "field 'notificationAction'", FrameLayout.class);
    target.closeAd = Utils.findRequiredViewAsType(source, R.id.close_ad, "field 'closeAd'", ImageButton.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.adHolder = Utils.findRequiredViewAsType(source, R.id.ad_holder, "field 'adHolder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SammariesContentActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference stops this binding from holding the activity and marks the binding as
    // spent for the check above.
    this.target = null;

    // With the fields nulled, the view tree can be freed while the activity object lives on; code
    // that reads these fields after unbind gets null.
    target.recyclerView = null;
    target.toolbar = null;
    target.swipeRefreshRecyclerList = null;
    target.home = null;
    target.refresh = null;
    target.notifications = null;
    target.messageCount = null;
    target.notificationCountView = null;
    target.notificationAction = null;
    target.closeAd = null;
    target.adContainer = null;
    target.adHolder = null;
  }
}
