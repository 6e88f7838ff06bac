/*
 * Fills and clears the three view fields of DialogCommentCustomAdapter.DataObjectHolder.
 * ButterKnife.bind, called in the holder's constructor, looks up this class by the holder's binary
 * name plus _ViewBinding and invokes the (target, View) constructor.
 */
package info.live7.plus7.free.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.live7.plus7.free.R;

public class DialogCommentCustomAdapter$DataObjectHolder_ViewBinding implements Unbinder {
    private DialogCommentCustomAdapter.DataObjectHolder target;

    @UiThread
    public DialogCommentCustomAdapter$DataObjectHolder_ViewBinding(DialogCommentCustomAdapter.DataObjectHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that message.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.singleListItemCheckButton = Utils.findRequiredViewAsType(source, R.id.single_list_item_check_button, "field 'singleListItemCheckButton'", RadioButton.class);
        target.dialogRootLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'dialogRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCommentCustomAdapter.DataObjectHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        target.name = null;
        target.singleListItemCheckButton = null;
        target.dialogRootLayout = null;
    }
}
