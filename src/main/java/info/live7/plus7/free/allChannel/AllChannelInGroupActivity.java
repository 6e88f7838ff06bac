/*
 * Shows a searchable list of channels passed in through the launching intent's "data" extra, along
 * with a toolbar, a notification badge and an ad. onCreate binds the views, wires the search
 * button and the keyboard's search action, builds the RecyclerView and starts the ad.
 * onAttachedToWindow then fills the two channel lists. mDataOrigin keeps the full list, while
 * mDataset is shared with the adapter, holds the current filter result and is rebuilt in place on
 * every search. EventBus is registered only between onStart and onStop, so notification events
 * update the badge and toast text only while the activity is started.
 */
package info.live7.plus7.free.allChannel;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.ChannelListAdapter;
import info.live7.plus7.free.events.NetworkEvent;
import info.live7.plus7.free.events.NotificationEvent;
import info.live7.plus7.free.model.Channel;
import info.live7.plus7.free.utility.AdsConfigController;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllChannelInGroupActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.notifications)
    ImageView notifications;
    @BindView(R.id.messageCount)
    TextView messageCount;
    @BindView(R.id.notification_action)
    FrameLayout notificationAction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text0)
    TextView text0;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_action)
    ImageView searchAction;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.noData)
    LinearLayout noDataView;
    @BindView(R.id.scroll_container)
    NestedScrollView scrollContainer;
    @BindView(R.id.close_ad)
    ImageButton closeAd;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.ad_holder)
    RelativeLayout adHolder;

    private static final String TAG = "FriendRequests";
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    /**
     * Number of columns in grid mode; for example, 7 channels lay out as rows of 3, 3 and 1.
     */
    private static final int SPAN_COUNT = 3;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Badge inside the toolbar; it is hidden on every onStart and shown when a NotificationEvent
     * arrives.
     */
    private LinearLayout notificationCountView;
    /**
     * Text that a notification tap toasts; it starts as a fixed no-notifications message and is
     * replaced by each NotificationEvent's message.
     */
    private String notificationMessage;
    private AdsConfigController adsConfigController = new AdsConfigController();

    protected LayoutManagerType mCurrentLayoutManagerType;

    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * mDataset is the list the adapter displays, and filtering changes it in place; mDataOrigin is
     * the unfiltered copy that every search starts from.
     */
    protected List<Channel> mDataset, mDataOrigin;
    protected ChannelListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_channel_in_group);
        ButterKnife.bind(this);
        Util.manipulateToolbar(this, toolbar, 0, null, true);


        // These views are looked up again from the toolbar and layout, so these locals, which
        // shadow the bound fields, are the objects that get the listeners.
        notificationCountView = toolbar.findViewById(R.id.notificationCountView);
        final FrameLayout notificationAction = toolbar.findViewById(R.id.notification_action);
        ImageView refresh = toolbar.findViewById(R.id.refresh);
        ImageView back = toolbar.findViewById(R.id.back);
        final EditText searchInput = findViewById(R.id.search_input);
        ImageView search = findViewById(R.id.search_action);
        // The search button and the keyboard's search action do the same two steps: filter by the
        // trimmed query, then hide the keyboard.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterRecyclerView(searchInput.getText().toString().trim());
                Util.hideKeyboard(searchInput, AllChannelInGroupActivity.this);

            }
        });


        notificationAction.setOnClickListener(this);
        refresh.setOnClickListener(this);
        back.setOnClickListener(this);


        Util.changeViewTypeFace(this, "Cairo-Regular.ttf", searchInput);
        Util.changeViewTypeFace(this, "Cairo-Bold.ttf", text3);

        Util.setImeActionButton(this, searchInput, EditorInfo.IME_ACTION_SEARCH, new Util.DoAction() {
            @Override
            public void doSomeWork() {
                filterRecyclerView(searchInput.getText().toString().trim());
                Util.hideKeyboard(searchInput, AllChannelInGroupActivity.this);
            }
        });

        notificationMessage = "there is no notifications.";

        // Must run before onAttachedToWindow, which adds channels to mDataset and notifies
        // mAdapter; both are created here.
        setmRecyclerView(savedInstanceState);

        // Hands the controller a runnable that reloads the ad; the controller decides when that
        // runnable runs.
        adsConfigController.configureAds(this, adHolder, closeAd);
        adsConfigController.setAdsRunnable(new Runnable() {
            @Override
            public void run() {
                adsConfigController.reload();
            }
        });

        showAd();


    }

    /**
     * Waits one second on a background thread, then on the main thread shows the ad only if the
     * controller reports it loaded; otherwise it only logs.
     */
    private void showAd() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (adsConfigController.isLoaded()) {
                    adsConfigController.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View view) {
        // Only the notification and back taps have cases here; any other view id passes through
        // with no effect.
        switch (view.getId()) {
            case R.id.notification_action:
                Toast.makeText(this, notificationMessage, Toast.LENGTH_SHORT).show();
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationEvent event) {
        // Runs on the main thread because it touches a view; the stored message is what the next
        // notification tap shows.
        notificationCountView.setVisibility(View.VISIBLE);
        notificationMessage = event.getMessage();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkEvent networkEvent) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop, so events posted while the activity
        // is stopped do not reach these handlers; the badge is reset on every start.
        EventBus.getDefault().register(this);
        notificationCountView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Builds the two empty lists and an adapter over mDataset. The layout type defaults to grid
     * unless the saved state holds one written by onSaveInstanceState, for example after a
     * rotation. The LinearLayoutManager assigned first is replaced inside
     * setRecyclerViewLayoutManager.
     */
    private void setmRecyclerView(Bundle savedInstanceState) {
        mDataset = new ArrayList<>();
        mDataOrigin = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this);
        mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
        if (savedInstanceState != null) {
            // Restore state
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState.getSerializable(KEY_LAYOUT_MANAGER);
        }
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);
        mAdapter = new ChannelListAdapter(AllChannelInGroupActivity.this, mDataset);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save currently selected layout manager.
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Set RecyclerView's LayoutManager to the one given.
     *
     * @param layoutManagerType Type of layout manager to switch to.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // The cast works in both modes because GridLayoutManager extends LinearLayoutManager. For
        // example, if item 5 is the first fully visible item before the switch, the new manager
        // scrolls to 5; with no manager set yet, the position stays 0.
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (mRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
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
     * Shows the no-data view exactly when mDataset is empty; it is called after filtering and when
     * the intent brought no channels.
     */
    private void loadingComplete() {
        if (mDataset.size() > 0) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the list in place rather than replacing it, because mAdapter holds this same list
     * object.
     */
    private void clearDataSet() {
        if (mDataset != null) {
            mDataset.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Case-insensitive substring match on channel names, always taken from mDataOrigin. For
     * example, "NEW" matches "News 24". An empty query restores the full list. The no-data view
     * shows when nothing matches.
     */
    private void filterRecyclerView(String searchText) {
        // Callers pass a trimmed string, so input made only of spaces becomes empty and restores
        // the full list. Both sides are lowercased with the default locale.
        searchText = searchText.toLowerCase();
        clearDataSet();
        if (searchText.length() == 0) {
            mDataset.addAll(mDataOrigin);
        } else {
            for (Channel item : mDataOrigin) {
                if (item.getName().toLowerCase().contains(searchText)) {
                    mDataset.add(item);
                }
            }
        }
        // One notify after the rebuild; clearDataSet has already notified once for the emptied
        // list.
        mAdapter.notifyDataSetChanged();
        loadingComplete();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Channels arrive as a parcelable list under "data"; a missing extra or an empty list
        // leaves both lists empty and shows the no-data view.
        List<Channel> channels = getIntent().getParcelableArrayListExtra("data");
        if (channels != null && channels.size() > 0) {
            mDataset.addAll(channels);
            mAdapter.notifyDataSetChanged();
            // mDataOrigin becomes the full snapshot that later searches filter from.
            mDataOrigin.clear();
            mDataOrigin.addAll(mDataset);
        } else {
            loadingComplete();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad controller before the activity's own teardown runs.
        adsConfigController.destroy();
        super.onDestroy();
    }
}
