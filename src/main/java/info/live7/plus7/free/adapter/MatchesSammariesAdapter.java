/*
 * Lists SammaryModel items from a list the caller fills, each row showing the title in the Cairo
 * font and the image through Glide. Its ViewHolder is package-visible and is reused by
 * SammariesContentAdapter, so both adapters share layout_sammary_item and its two view ids. A
 * click passes the row's position and item to the listener, and the screen decides what happens
 * next.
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
import info.live7.plus7.free.model.SammaryModel;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.util.List;

/**
 * One row per summary (or explanation): its image and title. A tap hands the item to the listener.
 */
public class MatchesSammariesAdapter extends InputTrackingRecyclerViewAdapter<MatchesSammariesAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Kept by reference: the screens refill this list and notify the adapter.
     */
    private final List<SammaryModel> mData;
    /**
     * This is called on every tap without a null check, so SetOnItemClickListener must run before
     * rows are clickable.
     */
    private OnItemClickListener mItemClickListener;

    public MatchesSammariesAdapter(Context context, List<SammaryModel> data) {
        super(context);
        mContext = context;
        mData = data;
    }

    public void SetOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's own context rather than the parent's; attachToRoot is false
        // so RecyclerView adds the row.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_sammary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SammaryModel item = mData.get(position);
        holder.title.setText(item.getTitle());
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.title);
        Glide.with(mContext).load(item.getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item bound here is passed along, so the listener need not look it up by
                // position.
                mItemClickListener.onItemClick(v, position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SammaryModel item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // Plain findViewById, without ButterKnife: a missing id leaves the field null instead
            // of failing at creation.
            image = itemView.findViewById(R.id.sammary_image);
            title = itemView.findViewById(R.id.sammary_title);
        }
    }
}
