/*
 * Fills a strip of live channels from a list the caller keeps. Each item shows the channel logo
 * through Glide and the name in the Cairo font. It has its own item layout and a ViewHolder that
 * finds its views by id. A tap opens SelectServerActivity with the same three extras
 * ChannelListAdapter sends, so both paths lead to the same server dialog.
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
 * The horizontal live-channels strip: logo and name; a tap opens the channel's servers.
 */
public class SnappyLiveChannelAdapter extends InputTrackingRecyclerViewAdapter<SnappyLiveChannelAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Kept by reference: the screens refill this list and notify the adapter.
     */
    private final List<Channel> mData;

    public SnappyLiveChannelAdapter(Context context, List<Channel> data) {
        super(context);
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ViewHolder expects layout_live_channel_item to contain the ids channel_logo and
        // channel_name.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_live_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Channel channel = mData.get(position);
        holder.name.setText(channel.getName());
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.name);
        // SOURCE keeps the original download on disk, so recycled items reload the logo without
        // fetching it again.
        Glide.with(mContext).load(channel.getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.logo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectServerActivity.class);
                // Copied into an ArrayList for the parcelable extra; the servers list must be
                // non-null and its entries Parcelable.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for a missing id, so a layout without these ids fails only
            // when a row is bound.
            logo = itemView.findViewById(R.id.channel_logo);
            name = itemView.findViewById(R.id.channel_name);
        }
    }
}
