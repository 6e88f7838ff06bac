/*
 * Shows DialogItem names as single-choice radio rows in a RecyclerView. A click stores the row's
 * adapter position in the static sSelected and reports it to the static listener. selectedItem
 * then rebinds all rows, so only the row at sSelected is checked and shaded gray. Unlike the other
 * dialog adapters here, it writes the choice to no other class, so callers learn it only through
 * the position given to the listener.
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
import info.live7.plus7.free.model.DialogItem;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.util.List;

public class DialogCustomAdapter extends InputTrackingRecyclerViewAdapter<DialogCustomAdapter.DataObjectHolder> {
    /**
     * Both fields are static, so every DialogCustomAdapter instance shares one listener and one
     * selection. Calling setOnItemClickListener on a new adapter replaces the listener of any
     * earlier one.
     */
    private static SingleClickListener sClickListener;
    /**
     * The value -1 matches no row, and nothing here resets it. Reopening with a new list therefore
     * checks the row at the old position: a click on row 2 leaves row 2 checked in the next list
     * shown.
     */
    private static int sSelected = -1;
    private List<DialogItem> mData;
    private Context mContext;


    public DialogCustomAdapter(Context context, List<DialogItem> myDataset) {
        super(context);
        this.mContext = context;
        mData = myDataset;
    }

    public void selectedItem() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SingleClickListener clickListener) {
        DialogCustomAdapter.sClickListener = clickListener;
    }

    /**
     * This is a static nested class, and it can still reach sSelected and sClickListener because
     * they are static.
     */
    static class DataObjectHolder extends RecyclerView.ViewHolder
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
            sSelected = getAdapterPosition();
            sClickListener.onItemClickListener(
                    getAdapterPosition(),
                    v
            );

        }
    }

    public interface SingleClickListener {
        void onItemClickListener(int position, View v);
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
        holder.getName().setText(mData.get(position).getName());
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.getName());
        // The check state and the background are both set on each bind because holders are
        // recycled across positions.
        holder.getSingleListItemCheckButton().setChecked(sSelected == position);
        if (sSelected == position) {
            holder.getDialogRootLayout().setBackgroundResource(R.color.gray_transparent);

        } else {
            holder.getDialogRootLayout().setBackgroundResource(R.color.transparent);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
