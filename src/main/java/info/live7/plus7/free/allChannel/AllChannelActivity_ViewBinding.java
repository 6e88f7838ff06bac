/*
 * Binds the activity's view fields: the constructor finds each view by id under a root view and
 * assigns it, and unbind() clears the same fields.
 */
package info.live7.plus7.free.allChannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.live7.plus7.free.R;

public class AllChannelActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind, which marks the bindings as cleared.
   */
  private AllChannelActivity target;

  @UiThread
  public AllChannelActivity_ViewBinding(AllChannelActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllChannelActivity_ViewBinding(AllChannelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.centerSnapRecyclerView = Utils.findRequiredViewAsType(source, R.id.centerSnapRecyclerView, "field 'centerSnapRecyclerView'", RecyclerView.class);
    target.textView0 = Utils.findRequiredViewAsType(source, R.id.text0, "field 'textView0'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'textView3'", TextView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noDataView'", LinearLayout.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.searchAction = Utils.findRequiredViewAsType(source, R.id.search_action, "field 'searchAction'", ImageView.class);
    target.closeAd = Utils.findRequiredViewAsType(source, R.id.close_ad, "field 'closeAd'", ImageButton.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.adHolder = Utils.findRequiredViewAsType(source, R.id.ad_holder, "field 'adHolder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllChannelActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is detected even if unbinding is
    // under way.
    this.target = null;

    // Dropping each view reference lets the views be released along with the layout.
    target.toolbar = null;
    target.centerSnapRecyclerView = null;
    target.textView0 = null;
    target.textView1 = null;
    target.textView3 = null;
    target.scrollContainer = null;
    target.mRecyclerView = null;
    target.noDataView = null;
    target.searchInput = null;
    target.searchAction = null;
    target.closeAd = null;
    target.adContainer = null;
    target.adHolder = null;
  }
}
