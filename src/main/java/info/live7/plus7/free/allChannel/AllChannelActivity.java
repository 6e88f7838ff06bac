/*
 * Shows a grid of channel groups fetched by a background loader, with a horizontal snapping strip
 * of channels read from stored home data, a text filter and ads. onAttachedToWindow shows the
 * progress dialog and starts loader 0. onLoadFinished stores the first response as JSON under
 * "channels_data" and hands it to loadAllChannelsData, which fills mDataset and copies it into
 * mDataOrigin. filterRecyclerView then rebuilds mDataset from mDataOrigin. The refresh button and
 * each NetworkEvent restart the same loader. The activity receives EventBus events only between
 * onStart and onStop.
 */
package info.live7.plus7.free.allChannel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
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

import com.google.gson.Gson;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.ChannelGroupListAdapter;
import info.live7.plus7.free.adapter.SnappyLiveChannelAdapter;
import info.live7.plus7.free.events.NetworkEvent;
import info.live7.plus7.free.events.NotificationEvent;
import info.live7.plus7.free.loaders.GetChannelsDataAsyncTaskLoader;
import info.live7.plus7.free.model.Channel;
import info.live7.plus7.free.model.ChannelGroup;
import info.live7.plus7.free.model.ChannelsResponse;
import info.live7.plus7.free.model.HomeResponse;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.utility.AdsConfigController;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllChannelActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FriendRequests";
    /**
     * Number of columns the grid layout manager uses.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Bundle key under which the current LayoutManagerType survives recreation.
     */
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    private ProgressDialog progressDoalog;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.noData)
    LinearLayout noDataView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerSnapRecyclerView)
    RecyclerView centerSnapRecyclerView;
    @BindView(R.id.text0)
    TextView textView0;
    @BindView(R.id.text1)
    TextView textView1;
    @BindView(R.id.text3)
    TextView textView3;
    @BindView(R.id.scroll_container)
    NestedScrollView scrollContainer;
    @BindView(R.id.search_action)
    ImageView searchAction;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.close_ad)
    ImageButton closeAd;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.ad_holder)
    RelativeLayout adHolder;
    /**
     * The adapter is built over mDataset itself, so the list is changed in place and then notified
     * rather than replaced.
     */
    protected ChannelGroupListAdapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected List<ChannelGroup> mDataset;
    /**
     * Full set from the last load, kept as the source for filtering so that a narrowed mDataset
     * can be restored.
     */
    protected List<ChannelGroup> mDataOrigin;
    protected LayoutManagerType mCurrentLayoutManagerType;
    private LinearLayout notificationCountView;
    private List<Channel> listOfLiveChannels;
    private SnappyLiveChannelAdapter snappyLiveChannelAdapter;
    private String notificationMessage;
    private ChannelsResponse channelsResponse;
    private HomeResponse homeResponse;
    private String page;
    private AdsConfigController adsConfigController = new AdsConfigController();
    /**
     * Loader id 0 is shared by initLoader and every restartLoader call, so all of them go through
     * these callbacks.
     */
    private LoaderManager.LoaderCallbacks<List<ChannelsResponse>> getChannelsDataLoader = new LoaderManager.LoaderCallbacks<List<ChannelsResponse>>() {
        @Override
        public Loader<List<ChannelsResponse>> onCreateLoader(int id, Bundle args) {
            // Called on the first initLoader and again after each restartLoader, which drops the
            // previous loader.
            return new GetChannelsDataAsyncTaskLoader(AllChannelActivity.this, "100000", page);
        }

        //Notify us when the loader has finished
        @Override
        public void onLoadFinished(Loader<List<ChannelsResponse>> loader, List<ChannelsResponse> data) {
            // A null result (a failed request) only updates the empty-state view.
            if (data != null) {
                // Only the first response is used, so a non-null result must hold at least one
                // element.
                channelsResponse = data.get(0);
                String json = new Gson().toJson(channelsResponse);
                Log.d(TAG, json);
                // The JSON is kept in preferences under "channels_data" as well as being shown.
                LivePlusPrefStore prefStore = new LivePlusPrefStore(AllChannelActivity.this);
                prefStore.addPreference("channels_data", json);
                loadAllChannelsData(channelsResponse);
            } else {
                loadingComplete();
            }
            // The progress dialog is not cancelable, so it is dismissed here whatever the result,
            // otherwise it would block the screen.
            progressDoalog.dismiss();
        }

        @Override
        public void onLoaderReset(Loader<List<ChannelsResponse>> loader) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_channel);
        ButterKnife.bind(this);
        Util.manipulateToolbar(this, toolbar, 0, null, true);

        // These toolbar children are looked up by hand because they are not bound fields.
        notificationCountView = toolbar.findViewById(R.id.notificationCountView);
        FrameLayout notificationActionView = toolbar.findViewById(R.id.notification_action);
        ImageView refreshView = toolbar.findViewById(R.id.refresh);
        ImageView backView = toolbar.findViewById(R.id.back);

        // The search button and the keyboard's search action (below) run the same trimmed-query
        // filter and then hide the keyboard.
        searchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterRecyclerView(searchInput.getText().toString().trim());
                Util.hideKeyboard(searchInput, AllChannelActivity.this);
            }
        });

        notificationActionView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        backView.setOnClickListener(this);
        Util.changeViewTypeFace(this, "Cairo-Regular.ttf", searchInput);
        Util.changeViewTypeFace(this, "Cairo-Bold.ttf", textView0, textView1, textView3);
        Util.setImeActionButton(this, searchInput, EditorInfo.IME_ACTION_SEARCH, new Util.DoAction() {
            @Override
            public void doSomeWork() {
                filterRecyclerView(searchInput.getText().toString().trim());
                Util.hideKeyboard(searchInput, AllChannelActivity.this);
            }
        });

        // Shown by the notification button until a NotificationEvent replaces it.
        notificationMessage = "there is no notifications.";
        progressDoalog = new ProgressDialog(AllChannelActivity.this, ProgressDialog.THEME_HOLO_DARK);
        progressDoalog.setMessage("يتم تحميل البيانات...");
        progressDoalog.setCancelable(false);

        // Order matters: setListOfLiveChannels creates the list and adapter that
        // addDataToLiveChannel fills, and setmRecyclerView creates mDataset before any load result
        // can arrive.
        setListOfLiveChannels();
        setmRecyclerView(savedInstanceState);
        // An empty stored value means no home data has been saved, so the strip stays empty.
        if (!(new LivePlusPrefStore(this).getPreferenceValue("home_data").isEmpty())) {
            String data = new LivePlusPrefStore(this).getPreferenceValue("home_data");
            addDataToLiveChannel(new Gson().fromJson(data, HomeResponse.class));
        }


        // After setup, the ads runnable asks the controller to reload whenever it is run.
        adsConfigController.configureAds(AllChannelActivity.this, adHolder, closeAd);
        adsConfigController.setAdsRunnable(new Runnable() {
            @Override
            public void run() {
                adsConfigController.reload();
            }
        });
    }

    /**
     * Called on each group tap; if the interstitial is not ready yet, nothing is shown and the tap
     * only logs.
     */
    private void showAd() {
        if (adsConfigController.isLoaded()) {
            adsConfigController.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * With an existing loader of id 0, initLoader reuses it, and if it already has data the result
     * is delivered again instead of a new fetch starting.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        progressDoalog.show();
        getSupportLoaderManager().initLoader(0, null, getChannelsDataLoader);
    }

    @Override
    public void onClick(View view) {
        // Only the refresh, back and notification views in the toolbar register this listener.
        switch (view.getId()) {
            case R.id.refresh:
                progressDoalog.show();
                getSupportLoaderManager().restartLoader(0, null, getChannelsDataLoader);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.notification_action:
                Toast.makeText(this, notificationMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void setListOfLiveChannels() {
        listOfLiveChannels = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        centerSnapRecyclerView.setLayoutManager(linearLayoutManager);

        // Set adapter
        snappyLiveChannelAdapter = new SnappyLiveChannelAdapter(AllChannelActivity.this, listOfLiveChannels);
        centerSnapRecyclerView.setAdapter(snappyLiveChannelAdapter);

        // Make the RecyclerView snappy yo.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(centerSnapRecyclerView);
    }

    /**
     * Appends to the list without clearing it, so each call adds the channels after any already
     * shown.
     */
    private void addDataToLiveChannel(HomeResponse homeResponse) {
        listOfLiveChannels.addAll(homeResponse.getItems().getChannels());
        snappyLiveChannelAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread: shows the badge and keeps the message for the notification toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationEvent event) {
        notificationCountView.setVisibility(View.VISIBLE);
        notificationMessage = event.getMessage();
    }

    /**
     * A network event reloads the channels the same way the refresh button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkEvent event) {
        progressDoalog.show();
        getSupportLoaderManager().restartLoader(0, null, getChannelsDataLoader);
    }

    @Override
    public void onStart() {
        // Registration is paired with unregister in onStop, so events are handled only while the
        // activity is started.
        super.onStart();
        EventBus.getDefault().register(this);
        // The badge is hidden on every start, so it appears only for notifications received while
        // the activity is visible.
        notificationCountView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Creates both lists, picks the layout type (grid by default, or the one saved in the bundle)
     * and wires the adapter.
     */
    private void setmRecyclerView(Bundle savedInstanceState) {
        mDataset = new ArrayList<>();
        mDataOrigin = new ArrayList<>();

        // This manager is replaced by setRecyclerViewLayoutManager two steps later.
        mLayoutManager = new LinearLayoutManager(this);
        mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;

        if (savedInstanceState != null) {
            // Restore saved layout manager type.
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState
                    .getSerializable(KEY_LAYOUT_MANAGER);
        }
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);

        mAdapter = new ChannelGroupListAdapter(this, mDataset);
        mRecyclerView.setAdapter(mAdapter);
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer container scrolls.
        mRecyclerView.setNestedScrollingEnabled(false);
        // A tap on a group only tries to show the interstitial; the position is ignored.
        mAdapter.SetOnItemClickListener(new ChannelGroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                showAd();
            }
        });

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
        // Stays 0 on the first call, when no layout manager has been set yet.
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (mRecyclerView.getLayoutManager() != null) {
            // The cast holds for both types because GridLayoutManager extends LinearLayoutManager.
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
            // Any other value falls back to a linear list.
            default:
                mLayoutManager = new LinearLayoutManager(this);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Toggles the empty-state view from the size of mDataset; for example, a filter that matches
     * no groups leaves size 0 and shows it.
     */
    private void loadingComplete() {
        if (mDataset.size() > 0) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The null check covers a call made before setmRecyclerView has created the list.
     */
    private void clearDataSet() {
        if (mDataset != null) {
            mDataset.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the shown groups with the new response, then snapshots them into mDataOrigin; any
     * active filter is dropped, because the snapshot is taken from the full list.
     */
    private void loadAllChannelsData(ChannelsResponse channelsResponses) {
        clearDataSet();
        mDataset.addAll(channelsResponses.getAll());
        mAdapter.notifyDataSetChanged();
        loadingComplete();
        mDataOrigin.clear();
        mDataOrigin.addAll(mDataset);
    }

    /**
     * Case-insensitive substring match on each group's text; a query of "sport" keeps a group
     * titled "Sports News". An empty query restores the full list. The empty-state view shows
     * when nothing matches.
     */
    private void filterRecyclerView(String query) {
        // Lowercases using the default locale, the same way each item's text is lowercased below.
        query = query.toLowerCase();
        clearDataSet();
        if (query.length() == 0) {
            mDataset.addAll(mDataOrigin);
        } else {
            for (ChannelGroup item : mDataOrigin) {
                if (item.getText().toLowerCase().contains(query)) {
                    mDataset.add(item);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        loadingComplete();
    }

    @Override
    protected void onDestroy() {
        // Ad resources and a dialog still showing are released before the activity is torn down.
        adsConfigController.destroy();
        progressDoalog.dismiss();
        super.onDestroy();
    }

    /**
     * Which layout manager the group list uses; saved in onSaveInstanceState and restored in
     * setmRecyclerView.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }
}
