/*
 * Binds the views of a SelectVoiceDialog layout to the dialog's package-visible fields and
 * releases them on unbind. Either the dialog's decor view or a supplied view is searched. Each of
 * the seven fields is found by id and type-checked, so a layout missing one of them fails at
 * binding time. unbind nulls the same seven fields and refuses to run a second time.
 */
package info.live7.plus7.free.liveOptions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissLinearLayout;

import info.live7.plus7.free.R;

public class SelectVoiceDialog_ViewBinding implements Unbinder {
    private SelectVoiceDialog target;

    @UiThread
    public SelectVoiceDialog_ViewBinding(SelectVoiceDialog target) {
        // The decor view covers the whole window, so setContentView must come before this
        // constructor. onCreate calls ButterKnife.bind only after setting the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVoiceDialog_ViewBinding(SelectVoiceDialog target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noDataView'", LinearLayout.class);

        // The drag frame must be present, since onCreate adds its dismiss listener right after
        // binding.
        target.draggableFrame =  Utils.findRequiredViewAsType(source,R.id.draggable_frame, "field 'draggableFrame'", ElasticDragDismissLinearLayout.class);
        target.cancelAction = Utils.findRequiredViewAsType(source,R.id.cancel_action, "field 'cancelAction'", Button.class);
        target.okAction = Utils.findRequiredViewAsType(source,R.id.ok_action, "field 'okAction'", Button.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source,R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        SelectVoiceDialog target = this.target;
        // The target is dropped before the fields are cleared, so a repeated unbind hits this
        // check instead of touching the dialog again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.noDataView = null;

        target.draggableFrame = null;
        target.cancelAction = null;
        target.okAction = null;
        target.toolbarTitle = null;
    }
}
