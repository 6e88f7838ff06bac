/*
 * An abstract RecyclerView adapter base whose constructor takes a Context and keeps nothing from
 * it.
 */
package info.live7.plus7.free.utility;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's list adapters.
 */
public abstract class InputTrackingRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public InputTrackingRecyclerViewAdapter(Context context) {
    }
}
