/*
 * Binds SelectServerActivity's six view fields, covering the list, the empty view, the drag frame,
 * both buttons and the title, to views looked up by id, then clears them in unbind(). The lookups
 * run in the constructor, so the layout must already be set. A missing id or a wrong view type
 * throws an exception naming the field.
 */
package info.live7.plus7.free.channelsServers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissLinearLayout;

import info.live7.plus7.free.R;

public class SelectServerActivity_ViewBinding implements Unbinder {
    private SelectServerActivity target;

    @UiThread
    public SelectServerActivity_ViewBinding(SelectServerActivity target) {
        // Without a source view, the lookups search the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectServerActivity_ViewBinding(SelectServerActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noDataView'", LinearLayout.class);
        // The view under draggable_frame must be an ElasticDragDismissLinearLayout, or the cast
        // fails here.
        target.draggableFrame = Utils.findRequiredViewAsType(source, R.id.draggable_frame, "field 'draggableFrame'", ElasticDragDismissLinearLayout.class);
        target.cancelAction = Utils.findRequiredViewAsType(source, R.id.cancel_action, "field 'cancelAction'", Button.class);
        target.okAction = Utils.findRequiredViewAsType(source, R.id.ok_action, "field 'okAction'", Button.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectServerActivity target = this.target;
        // Only one unbind() is allowed; after it target is null and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.noDataView = null;
        target.draggableFrame = null;
        target.cancelAction = null;
        target.okAction = null;
        target.toolbarTitle = null;
    }
}
