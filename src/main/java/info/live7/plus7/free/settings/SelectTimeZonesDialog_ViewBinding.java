/*
 * Binds the six view fields of SelectTimeZonesDialog and clears them on unbind; the fields are
 * package-private so that this class, in the same package, can assign them. Each id is found under
 * the given root and cast to the field's type, failing at once if the view is missing or of
 * another type. The one-argument form searches the window's decor view, so it needs the content
 * view already set. unbind may run only once and throws on a second call.
 */
package info.live7.plus7.free.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissLinearLayout;

import info.live7.plus7.free.R;

public class SelectTimeZonesDialog_ViewBinding implements Unbinder {
    private SelectTimeZonesDialog target;

    @UiThread
    public SelectTimeZonesDialog_ViewBinding(SelectTimeZonesDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTimeZonesDialog_ViewBinding(SelectTimeZonesDialog target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.draggableFrame = Utils.findRequiredViewAsType(source, R.id.draggable_frame, "field 'draggableFrame'", ElasticDragDismissLinearLayout.class);
        target.cancelAction = Utils.findRequiredViewAsType(source, R.id.cancel_action, "field 'cancelAction'", Button.class);
        target.okAction = Utils.findRequiredViewAsType(source, R.id.ok_action, "field 'okAction'", Button.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectTimeZonesDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing the fields marks this binding as spent, which is
        // what the null check above relies on.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.draggableFrame = null;
        target.cancelAction = null;
        target.okAction = null;
        target.toolbarTitle = null;
    }
}
