/*
 * Shows channel groups from a list the caller owns. onBindViewHolder reads the group at each
 * position, sets its text in the Cairo font and hands its image URL to Glide. The listener must be
 * set through SetOnItemClickListener before any cell is tapped, because onClick calls it without a
 * null check.
 */
package info.live7.plus7.free.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import info.live7.plus7.free.R;
import info.live7.plus7.free.allChannel.AllChannelInGroupActivity;
import info.live7.plus7.free.model.ChannelGroup;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel groups by image and text. A tap tells the listener, then opens the group's channels
 * in AllChannelInGroupActivity, which reads them from the "data" extra.
 */
public class ChannelGroupListAdapter extends InputTrackingRecyclerViewAdapter<ChannelGroupListAdapter.DataObjectHolder> {
    private OnItemClickListener mItemClickListener;
    /**
     * Kept by reference: the screen refills this list and notifies the adapter.
     */
    private List<ChannelGroup> mData;
    private Context mContext;

    public ChannelGroupListAdapter(Context context, List<ChannelGroup> myDataset) {
        super(context);
        this.mContext = context;
        mData = myDataset;
    }

    public void SetOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    static class DataObjectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;

        public DataObjectHolder(View itemView) {
            super(itemView);
            // ButterKnife fills image and name here, and throws if the inflated layout lacks
            // either id.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; parent is passed only
        // so the layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_channel_grid_item, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        final ChannelGroup group = mData.get(position);
        holder.name.setText(group.getText());
        // This runs on each bind, so a recycled cell also gets the font.
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.name);
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so a cell scrolled back
        // into view need not fetch its image again.
        Glide.with(mContext)
                .load(group.getImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.image);
        // A new click listener replaces the old one on each bind, so the closure holds this
        // position's group.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
                Intent intent = new Intent(mContext, AllChannelInGroupActivity.class);
                // The copy gives putParcelableArrayListExtra the ArrayList it requires, whatever
                // List type getChannels returns; the channels must be Parcelable.
                intent.putParcelableArrayListExtra("data", new ArrayList<>(group.getChannels()));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
