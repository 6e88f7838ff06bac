/*
 * Lists the links of one summary as SammaryContentItemModel items, reusing
 * MatchesSammariesAdapter's ViewHolder and row layout. Each row shows the item's image through
 * Glide and, in the Cairo font, a label built from the row's position rather than from the item.
 * Taps go to the listener with the position and the item.
 */
package info.live7.plus7.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import info.live7.plus7.free.R;
import info.live7.plus7.free.model.SammaryContentItemModel;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.util.List;

/**
 * One row per link of a summary: the summary's image and a play label. A tap hands the item to
 * the listener.
 */
public class SammariesContentAdapter extends InputTrackingRecyclerViewAdapter<MatchesSammariesAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference, not copied, so the owner's edits show once it notifies the adapter.
     */
    private final List<SammaryContentItemModel> mData;
    private OnItemClickListener mItemClickListener;

    public SammariesContentAdapter(Context context, List<SammaryContentItemModel> data) {
        super(context);
        mContext = context;
        mData = data;
    }

    public void SetOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public MatchesSammariesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type comes from MatchesSammariesAdapter, which is why this class's generic
        // parameter names it.
        return new MatchesSammariesAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_sammary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MatchesSammariesAdapter.ViewHolder holder, final int position) {
        // Rows are numbered from 1: the row at position 0 is labelled with 1 and the row at
        // position 2 with 3.
        final SammaryContentItemModel item = mData.get(position);
        // Numbered, since a summary can have two links with the same image.
        holder.title.setText("تشغيل الرابط " + (position + 1));
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.title);
        Glide.with(mContext).load(item.getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs mItemClickListener set first, since it is called without a null
                // check.
                mItemClickListener.onItemClick(v, position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SammaryContentItemModel item);
    }
}
