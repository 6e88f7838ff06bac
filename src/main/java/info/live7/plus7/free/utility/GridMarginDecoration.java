/*
 * Gives every RecyclerView item the same four margins, converting dp to pixels once in the
 * constructor.
 */
package info.live7.plus7.free.utility;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item the same margins, given in dp.
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {
    private final Rect margins;

    public GridMarginDecoration(Context context, int left, int top, int right, int bottom) {
        float density = context.getResources().getDisplayMetrics().density;
        // Each side is multiplied by the screen density and truncated, e.g. 3 dp at density 1.5
        // gives 4 px, not 4.5.
        margins = new Rect((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position is ignored, so first, last and middle items get the same offsets.
        outRect.set(margins);
    }
}
