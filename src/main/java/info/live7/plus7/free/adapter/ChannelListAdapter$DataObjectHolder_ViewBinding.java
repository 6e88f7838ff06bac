/*
 * Binds a ChannelListAdapter.DataObjectHolder's image and name fields to the views with ids image
 * and name in its row view, and clears them in unbind(). The lookups run once, in the constructor,
 * and each one throws an exception naming the field if the view is missing or of the wrong type.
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

public class ChannelListAdapter$DataObjectHolder_ViewBinding implements Unbinder {
    private ChannelListAdapter.DataObjectHolder target;

    @UiThread
    public ChannelListAdapter$DataObjectHolder_ViewBinding(ChannelListAdapter.DataObjectHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelListAdapter.DataObjectHolder target = this.target;
        // A second unbind() ends here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
    }
}
