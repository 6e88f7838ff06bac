/*
 * Binds ExplanationsActivity's list, toolbar and swipe-refresh fields to views found by id, and
 * clears them on unbind(). Each lookup throws an exception naming the field if the id is absent or
 * the view has another type.
 */
package info.live7.plus7.free.appExplanations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.live7.plus7.free.R;

public class ExplanationsActivity_ViewBinding implements Unbinder {
  private ExplanationsActivity target;

  @UiThread
  public ExplanationsActivity_ViewBinding(ExplanationsActivity target) {
    // With no source view given, the lookups search the whole window, starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplanationsActivity_ViewBinding(ExplanationsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshRecyclerList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_recycler_list, "field 'swipeRefreshRecyclerList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplanationsActivity target = this.target;
    // unbind() works once: the first call nulls target, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.swipeRefreshRecyclerList = null;
  }
}
