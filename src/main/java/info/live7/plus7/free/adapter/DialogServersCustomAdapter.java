/*
 * Lists Server titles as single-choice radio rows and hands the chosen server's title, url, type
 * and secure_url to SelectResolutionDialog's static fields. Clicking a row records its adapter
 * position in mSelected and notifies the listener, but no row redraws until selectedItem calls
 * notifyDataSetChanged. On that rebind the row at mSelected gets a checked radio button and a gray
 * background, and only then are the four fields written.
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
import info.live7.plus7.free.liveOptions.SelectResolutionDialog;
import info.live7.plus7.free.model.Server;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.util.List;

public class DialogServersCustomAdapter extends InputTrackingRecyclerViewAdapter<DialogServersCustomAdapter.DataObjectHolder> {
    /**
     * Each adapter, and so each dialog, has its own listener and selection.
     */
    private SingleClickListener mClickListener;
    /**
     * This starts at -1 so that no row is checked until a click.
     */
    private int mSelected = -1;
    private List<Server> mData;
    private Context mContext;


    public DialogServersCustomAdapter(Context context, List<Server> myDataset) {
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
     * This is an inner class, so each holder writes the mSelected of the adapter that created it.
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
            // The whole row takes the click, not just the radio button.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This is assigned before the listener runs, so calling selectedItem from the listener
            // rebinds with this position.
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
        // The Cairo-Regular font is set on each bind, and Util.changeViewTypeFace is passed the
        // context kept from the constructor.
        holder.getName().setText(mData.get(position).getTitle());
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.getName());
        // The check state and the background are both set in every bind, because a recycled holder
        // may still show another row's state.
        holder.getSingleListItemCheckButton().setChecked(mSelected == position);
        if (mSelected == position) {
            holder.getDialogRootLayout().setBackgroundResource(R.color.gray_transparent);
            // Written on every bind of the selected row, including when it scrolls back into view.
            // Until that bind, the fields hold the dialog's previous choice, or null.
            SelectResolutionDialog.server_name = mData.get(position).getTitle();
            SelectResolutionDialog.server_url = mData.get(position).getUrl();
            SelectResolutionDialog.url_type = mData.get(position).getType();
            SelectResolutionDialog.secure_url = mData.get(position).getSecure_url();

        } else {
            // Resets the background for rows that are not selected, including a holder reused from
            // the selected row.
            holder.getDialogRootLayout().setBackgroundResource(R.color.transparent);
        }

    }

    public interface SingleClickListener {
        void onItemClickListener(int position, View v);
    }

    @Override
    public int getItemCount() {
        // This counts the list passed to the constructor, which is kept rather than copied.
        return mData.size();
    }

}
