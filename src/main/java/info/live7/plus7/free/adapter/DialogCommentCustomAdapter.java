/*
 * Shows a list of Commentator titles as single-choice radio rows in a RecyclerView and hands the
 * chosen one to SelectVoiceDialog. A click on a row stores its adapter position in mSelected and
 * reports it to the listener, but rows change their look only when selectedItem rebinds them.
 * During binding, the row at mSelected is checked and shaded gray, and its title and a copy of its
 * channel list are written to SelectVoiceDialog's static fields. The list passed in is kept as is,
 * so its size drives getItemCount.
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
import info.live7.plus7.free.liveOptions.SelectVoiceDialog;
import info.live7.plus7.free.model.Commentator;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class DialogCommentCustomAdapter extends InputTrackingRecyclerViewAdapter<DialogCommentCustomAdapter.DataObjectHolder> {
    /**
     * Each adapter, and so each dialog, has its own listener and selection.
     */
    private SingleClickListener mClickListener;
    /**
     * The value -1 matches no position, so no row is checked until the first click.
     */
    private int mSelected = -1;
    private List<Commentator> mData;
    private Context mContext;


    public DialogCommentCustomAdapter(Context context, List<Commentator> myDataset) {
        super(context);
        this.mContext = context;
        mData = myDataset;
    }

    /**
     * Rebinds every row so the radio buttons and backgrounds follow mSelected. onClick changes
     * mSelected without notifying, so this has to be called afterwards.
     */
    public void selectedItem() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SingleClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * This is an inner, non-static class, so onClick can write the adapter's mSelected and reach
     * its mClickListener.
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
            // This fills name, singleListItemCheckButton and dialogRootLayout, and the getters
            // return null until it has run.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is stored before the listener runs, so a listener that calls
            // selectedItem rebinds with the new selection.
            mSelected = getAdapterPosition();
            mClickListener.onItemClickListener(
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
        holder.getName().setText(mData.get(position).getTitle());
        Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.getName());
        holder.getSingleListItemCheckButton().setChecked(mSelected == position);
        if (mSelected == position) {
            holder.getDialogRootLayout().setBackgroundResource(R.color.gray_transparent);
            // The chosen commentator reaches SelectVoiceDialog only through these static fields,
            // and only when the selected row is bound. Until that happens the fields keep the
            // dialog's earlier choice, or null.
            SelectVoiceDialog.comment_name = mData.get(position).getTitle();
            // A new ArrayList is built from getChannel, so adding to or removing from
            // SelectVoiceDialog.channels leaves the Commentator's own list unchanged.
            SelectVoiceDialog.channels = new ArrayList<>(mData.get(position).getChannel());

        } else {
            // Resets the gray background that a recycled holder may carry from having shown the
            // selected row.
            holder.getDialogRootLayout().setBackgroundResource(R.color.transparent);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
