/*
 * Binds a DataObjectHolder's image and name fields to the views with ids image and name inside one
 * row view, and clears them again in unbind(). The constructor runs the lookups once per holder,
 * and each lookup throws an exception naming the field if the id is absent or the view has another
 * type.
 */
package info.live7.plus7.free.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.live7.plus7.free.R;

public class ChannelGroupListAdapter$DataObjectHolder_ViewBinding implements Unbinder {
    private ChannelGroupListAdapter.DataObjectHolder target;

    @UiThread
    public ChannelGroupListAdapter$DataObjectHolder_ViewBinding(ChannelGroupListAdapter.DataObjectHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelGroupListAdapter.DataObjectHolder target = this.target;
        // unbind() works only once: the first call sets target to null, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
    }
}
