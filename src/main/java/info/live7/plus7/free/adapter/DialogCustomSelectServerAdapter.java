/*
 * Lists Server titles as single-choice radio rows in a RecyclerView and passes the chosen server's
 * url, type and secure_url to SelectServerActivity through static fields. A click stores the
 * adapter position in mSelected and calls the listener, and selectedItem rebinds every row. The
 * bind of the row at mSelected checks it, shades it gray and writes the three fields, so the
 * activity's fields change only after a rebind reaches the selected row.
 */
package info.live7.plus7.free.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.live7.plus7.free.R;
import info.live7.plus7.free.channelsServers.SelectServerActivity;
import info.live7.plus7.free.model.Server;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.util.List;

public class DialogCustomSelectServerAdapter extends InputTrackingRecyclerViewAdapter<DialogCustomSelectServerAdapter.DataObjectHolder> {
    /**
     * Each adapter, and so each dialog, has its own listener and selection.
     */
    private SingleClickListener mClickListener;
    /**
     * The value -1 means nothing is chosen yet, so no row is checked and SelectServerActivity's
     * fields are left as they were.
     */
    private int mSelected = -1;
    private List<Server> mData;
    private Context mContext;


    public DialogCustomSelectServerAdapter(Context context, List<Server> myDataset) {
        super(context);
        this.mContext = context;
        mData = myDataset;
    }

    public void selectedItem() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SingleClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * This class is non-static so the click handler can set the enclosing adapter's mSelected and
     * call its mClickListener.
     */
    class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(R.id.name)
        TextView name;

        public TextView getName() {
            return name;
        }

        public RadioButton getSingleListItemCheckButton() {
            return singleListItemCheckButton;
        }

        public RelativeLayout getDialogRootLayout() {
            return dialogRootLayout;
        }

        @BindView(R.id.single_list_item_check_button)
        RadioButton singleListItemCheckButton;
        @BindView(R.id.root_view)
        RelativeLayout dialogRootLayout;


        public DataObjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This is set before the listener is called, so a listener that calls selectedItem
            // sees the new position.
            mSelected = getAdapterPosition();
            mClickListener.onItemClickListener(
                    getAdapterPosition(),
                    v
            );

        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_group_item, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        holder.getName().setText(mData.get(position).getTitle());
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.getName());
        holder.getSingleListItemCheckButton().setChecked(mSelected == position);
        if (mSelected == position) {
            holder.getDialogRootLayout().setBackgroundResource(R.color.gray_transparent);
            // These writes repeat on every bind of the selected row with the same values, for
            // example when it scrolls out of view and back in.
            SelectServerActivity.url = mData.get(position).getUrl();
            SelectServerActivity.type = mData.get(position).getType();
            SelectServerActivity.secure_url =  mData.get(position).getSecure_url();

        } else {
            // Clears a gray background left on a recycled holder that last showed the selected
            // row.
            holder.getDialogRootLayout().setBackgroundResource(R.color.transparent);
        }

    }

    public interface SingleClickListener {
        void onItemClickListener(int position, View v);
    }

    @Override
    public int getItemCount() {
        // This reads the size of the list given to the constructor, so it reflects any later
        // changes made to that list.
        return mData.size();
    }

}
