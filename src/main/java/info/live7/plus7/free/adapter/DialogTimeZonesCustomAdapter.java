/*
 * Lists TimeZoneItem texts as single-choice radio rows and keeps the chosen time zone both in
 * SelectTimeZonesDialog.time_zone and in preferences. A click stores the position in the static
 * sSelected and calls this instance's listener, and selectedItem rebinds every row. When the row
 * at sSelected is bound it is checked and shaded gray. Its text and the first entry of its UTC
 * list are then saved under the keys time_zone_text and time_zone.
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
import info.live7.plus7.free.model.TimeZoneItem;
import info.live7.plus7.free.settings.SelectTimeZonesDialog;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;

import java.util.List;

public class DialogTimeZonesCustomAdapter extends InputTrackingRecyclerViewAdapter<DialogTimeZonesCustomAdapter.DataObjectHolder> {
    /**
     * Each adapter has its own listener. The selection is static, so all instances share it and
     * it survives the dialog.
     */
    private SingleClickListener mClickListener;
    /**
     * Because this value outlives the adapter, a new dialog over the same list opens with the
     * earlier choice checked, and binding that row saves it again.
     */
    private static int sSelected = -1;
    private List<TimeZoneItem> mData;
    private Context mContext;


    public DialogTimeZonesCustomAdapter(Context context, List<TimeZoneItem> myDataset) {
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
            // This is written before the listener runs, so a listener that calls selectedItem
            // rebinds with the new choice.
            sSelected = getAdapterPosition();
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
        // Unlike the other dialog adapters here, this one applies no font to the name.
        holder.getName().setText(mData.get(position).getText());
        holder.getSingleListItemCheckButton().setChecked(sSelected == position);
        if (sSelected == position) {
            holder.getDialogRootLayout().setBackgroundResource(R.color.gray_transparent);
            SelectTimeZonesDialog.time_zone = mData.get(position).getText();
            // Only the first UTC entry is stored, and an item whose UTC list is empty makes get(0)
            // throw.
            new LivePlusPrefStore(mContext).addPreference("time_zone", mData.get(position).getUtc().get(0));
            // Each bind of the selected row builds new LivePlusPrefStore objects and rewrites both
            // keys, even when the values have not changed.
            new LivePlusPrefStore(mContext).addPreference("time_zone_text", mData.get(position).getText());



        } else {
            // Resets the background that a recycled holder may carry from the selected row.
            holder.getDialogRootLayout().setBackgroundResource(R.color.transparent);
        }

    }

    public interface SingleClickListener {
        void onItemClickListener(int position, View v);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
