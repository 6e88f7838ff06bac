/*
 * Links each view field of HomeActivity to the view with its id in the activity's layout, and
 * breaks those links again in unbind. The constructor fills all fields at once. unbind clears them
 * and may run only once per binding.
 */
package info.live7.plus7.free.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.live7.plus7.free.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is built, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the layout or names a view of
    // another type. The quoted field name is used only in that error message.
    target.topAdView = Utils.findRequiredViewAsType(source, R.id.topAdView, "field 'topAdView'", CardView.class);
    target.topAdButton = Utils.findRequiredViewAsType(source, R.id.topAdButton, "field 'topAdButton'", Button.class);
    target.topAdImage = Utils.findRequiredViewAsType(source, R.id.topAdImage, "field 'topAdImage'", ImageView.class);
    target.topAdTitle = Utils.findRequiredViewAsType(source, R.id.topAdTitle, "field 'topAdTitle'", TextView.class);
    target.topAdDescription = Utils.findRequiredViewAsType(source, R.id.topAdDescription, "field 'topAdDescription'", TextView.class);
    target.adHolder = Utils.findRequiredViewAsType(source, R.id.adHolder, "field 'adHolder'", RelativeLayout.class);
    target.closeAd = Utils.findRequiredViewAsType(source, R.id.closeAd, "field 'closeAd'", ImageButton.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.showTomorrowMatches = Utils.findRequiredViewAsType(source, R.id.showTomorrowMatches, "field 'showTomorrowMatches'", CardView.class);
    target.showTodayMatched = Utils.findRequiredViewAsType(source, R.id.showTodayMatched, "field 'showTodayMatched'", CardView.class);
    // The id and the field name differ here: drawer_layout fills drawer, and on the next line
    // nav_view fills navigationView.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollContainer, "field 'scrollContainer'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
    target.centerSnapRecyclerView = Utils.findRequiredViewAsType(source, R.id.centerSnapRecyclerView, "field 'centerSnapRecyclerView'", RecyclerView.class);
    target.tvLiveChanel = Utils.findRequiredViewAsType(source, R.id.tvLiveChanel, "field 'tvLiveChanel'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the activity before clearing its fields, so no later call can reach it.
    this.target = null;

    // Nulling every field stops the activity from keeping references to views of a layout that is
    // gone. Any code that uses these fields after unbind gets null.
    target.topAdView = null;
    target.topAdButton = null;
    target.topAdImage = null;
    target.topAdTitle = null;
    target.topAdDescription = null;
    target.adHolder = null;
    target.closeAd = null;
    target.adContainer = null;
    target.mRecyclerView = null;
    target.text5 = null;
    target.text6 = null;
    target.showTomorrowMatches = null;
    target.showTodayMatched = null;
    target.drawer = null;
    target.navigationView = null;
    target.scrollContainer = null;
    target.toolbar = null;
    target.noDataView = null;
    target.centerSnapRecyclerView = null;
    target.tvLiveChanel = null;
    target.tabs = null;
  }
}
