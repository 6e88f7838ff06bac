/*
 * Assigns the name, radio button and root layout of DialogCustomAdapter.DataObjectHolder from an
 * inflated row and nulls them again in unbind. ButterKnife.bind reaches this class through the
 * holder's binary class name with _ViewBinding appended.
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

public class DialogCustomAdapter$DataObjectHolder_ViewBinding implements Unbinder {
    private DialogCustomAdapter.DataObjectHolder target;

    @UiThread
    public DialogCustomAdapter$DataObjectHolder_ViewBinding(DialogCustomAdapter.DataObjectHolder target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if R.id.name,
        // single_list_item_check_button or root_view is missing or of the wrong type.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.singleListItemCheckButton = Utils.findRequiredViewAsType(source, R.id.single_list_item_check_button, "field 'singleListItemCheckButton'", RadioButton.class);
        target.dialogRootLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'dialogRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCustomAdapter.DataObjectHolder target = this.target;
        // Only one unbind is allowed per binding, and the next one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.singleListItemCheckButton = null;
        target.dialogRootLayout = null;
    }
}
