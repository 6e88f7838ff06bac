/*
 * Shows a dialog-styled activity listing commentators passed in the launching intent and hands the
 * chosen one back to the caller. onCreate binds the views, clears the shared static selection and
 * builds the empty list. onAttachedToWindow then fills that list from the intent's "comments"
 * extra and updates the empty view. OK returns the static comment_name and channels as extras with
 * RESULT_OK, while Cancel or dragging the frame away closes without a result. This class only ever
 * clears those two statics, so other code must fill them before OK can succeed.
 */
package info.live7.plus7.free.liveOptions;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissLinearLayout;
import com.commit451.elasticdragdismisslayout.ElasticDragDismissCallback;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.DialogCommentCustomAdapter;
import info.live7.plus7.free.model.Channel;
import info.live7.plus7.free.model.Commentator;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class SelectVoiceDialog extends AppCompatActivity implements View.OnClickListener, DialogCommentCustomAdapter.SingleClickListener {
    private static final String TAG = "FriendRequests";
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    private static final int SPAN_COUNT = 2;
    /**
     * The type in use is saved in onSaveInstanceState and read back in setmRecyclerView, so a
     * recreated dialog keeps the same arrangement.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    protected RecyclerView.LayoutManager mLayoutManager;
    protected LayoutManagerType mCurrentLayoutManagerType;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    protected DialogCommentCustomAdapter mAdapter;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
    protected List<Commentator> mDataset;
    @BindView(R.id.noData)
    LinearLayout noDataView;

    @BindView(R.id.draggable_frame)
    ElasticDragDismissLinearLayout draggableFrame;
    @BindView(R.id.cancel_action)
    Button cancelAction;
    @BindView(R.id.ok_action)
    Button okAction;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Static, so the values are shared by every instance; onCreate clears them for each opening. OK
     * refuses to finish until both are non-null.
     */
    public static String comment_name;
    public static  ArrayList<Channel> channels;

    @Override
    public void onItemClickListener(int position, View v) {
        // The clicked position and view are not used here. The adapter works out the selection
        // itself.
        mAdapter.selectedItem();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.cancel_action:
                finish();
                break;
            case R.id.ok_action:
                // If either value is missing, a short toast asks the user to pick a commentator
                // and the dialog stays open.
                if (comment_name == null || channels == null)
                    Toast.makeText(this , "من فضلك اختار معلق!", Toast.LENGTH_SHORT).show();
                else {
                    // The caller has to read the extras under these exact keys: a string under
                    // "comment_name" and a parcelable list under "channels".
                    Intent openVideo = new Intent();
                    openVideo.putExtra("comment_name", comment_name);
                    openVideo.putParcelableArrayListExtra("channels",channels);
                    setResult(RESULT_OK, openVideo);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_voice_dialog);
        ButterKnife.bind(this);
        // A commentator chosen in an earlier opening must not be returned for this list.
        comment_name = null;
        channels = null;

        setmRecyclerView(savedInstanceState);
        Util.changeViewTypeFace(this, "Cairo-Bold.ttf", toolbarTitle, cancelAction, okAction);

        draggableFrame.addListener(new ElasticDragDismissCallback() {
            @Override
            public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {

            }

            // Dragging the frame away ends the dialog just like Cancel, with no result set.
            @Override
            public void onDragDismissed() {
                finish();
            }
        });
        cancelAction.setOnClickListener(this);
        okAction.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the window is sized to its content and its own background is
        // transparent, leaving only the layout's frame visible.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Creates the empty dataset and the adapter, picks the layout manager (the restored type, or
     * linear), and configures the swipe indicator but leaves it disabled. Items arrive later, in
     * onAttachedToWindow.
     */
    private void setmRecyclerView(Bundle savedInstanceState) {
        // create the adapter list
        mDataset = new ArrayList();


        // This manager is only a default. setRecyclerViewLayoutManager builds a new one of the
        // chosen type and installs that.
        mLayoutManager = new LinearLayoutManager(this);
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

        if (savedInstanceState != null) {
            // restore the saved layout manager type
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState.getSerializable(KEY_LAYOUT_MANAGER);
        }
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);

        // specify an adapter
        mAdapter = new DialogCommentCustomAdapter(this, mDataset);
        mAdapter.setOnItemClickListener(SelectVoiceDialog.this);
        mRecyclerView.setAdapter(mAdapter);

        // setup the refresh indicator; refreshing stays disabled
        mSwipeRefresh.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);

        // The indicator's end offset is 24dp converted to pixels. For example, on a screen with
        // density 2.0 that is 48 pixels.
        mSwipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh called from SwipeRefreshLayout");

                if (!mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(true);


                }
            }
        });
        mSwipeRefresh.setEnabled(false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save currently selected layout manager.
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Keeps the scroll position across a manager swap. It reads the first completely visible item,
     * installs a new manager, then scrolls back to that item. The cast holds for both types
     * because GridLayoutManager extends LinearLayoutManager. On the first call from
     * setmRecyclerView no manager is set yet, so the position stays 0.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (mRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.scrollToPosition(scrollPosition);
    }


    /**
     * Stops any running refresh indicator. It then shows the no-data view exactly when the dataset
     * is empty.
     */
    private void loadingComplete() {
        // finish refreshing
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }

        // check if no view needs to be shown
        if (mDataset.size() > 0) {
            // there is some data
            // hide no data view
            noDataView.setVisibility(View.GONE);
        } else {
            // no data
            // show no data view
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the existing list object instead of replacing it, so the list given to the adapter's
     * constructor is the one that gets refilled.
     */
    private void clearDataSet() {
        if (mDataset != null) {
            mDataset.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after onCreate, so the adapter and dataset already exist. When there is no "comments"
     * extra and the device is online, the list stays empty and the no-data view keeps the
     * visibility it has in the layout.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // fill the list with the comments passed in the intent
        final ArrayList<Commentator> comments = this.getIntent().getParcelableArrayListExtra("comments");
        if (comments != null) {
            clearDataSet();
            // For example, an extra of three commentators leaves exactly those three in the list,
            // and loadingComplete then hides the no-data view.
            mDataset.addAll(comments);
            mAdapter.notifyDataSetChanged();
            loadingComplete();
        }
        if (!Util.isOnline(this)) loadingComplete();

    }
}
