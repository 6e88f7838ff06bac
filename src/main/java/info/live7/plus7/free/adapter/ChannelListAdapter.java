/*
 * Binds each Channel of the caller's list to a grid cell, setting the name in the Cairo font and
 * loading the logo through Glide. A tap has no callback and goes straight to SelectServerActivity.
 * It sends three extras: the servers copied into an ArrayList, the channel name and the image URL.
 * That screen shows the name as its title and passes the name and image on to the player.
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
import info.live7.plus7.free.channelsServers.SelectServerActivity;
import info.live7.plus7.free.model.Channel;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of channels by logo and name. A tap opens the channel's servers in
 * SelectServerActivity.
 */
public class ChannelListAdapter extends InputTrackingRecyclerViewAdapter<ChannelListAdapter.DataObjectHolder> {
    /**
     * Kept by reference: the screen refills this list and notifies the adapter.
     */
    private List<Channel> mData;
    private Context mContext;

    public ChannelListAdapter(Context context, List<Channel> myDataset) {
        super(context);
        this.mContext = context;
        mData = myDataset;
    }

    static class DataObjectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;

        public DataObjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same cell layout ChannelGroupListAdapter inflates. attachToRoot is false so
        // RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_channel_grid_item, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        final Channel channel = mData.get(position);
        holder.name.setText(channel.getName());
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.name);
        // SOURCE disk caching keeps the fetched logo, so rebinding after a scroll needs no new
        // download.
        Glide.with(mContext)
                .load(channel.getImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectServerActivity.class);
                // SelectServerActivity reads this under "servers" and calls isEmpty on it, so it
                // must be present. An empty copy shows that screen's no-data view.
                intent.putParcelableArrayListExtra("servers", new ArrayList<>(channel.getServers()));
                intent.putExtra("channel_name", channel.getName());
                intent.putExtra("channel_image", channel.getImage());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
