/*
 * Shows a list of summary items fetched by GetSammariesAsyncTaskLoader and opens a tapped one in
 * SammariesContentActivity, after an interstitial ad when one is loaded. Loading uses a single
 * loader id 0: onAttachedToWindow starts it with initLoader, the swipe and the toolbar refresh
 * button restart it, and onLoadFinished refills modelList in reversed order and stops the spinner.
 * Of the three tabs, positions 0 and 2 open other activities, and onResume keeps position 1
 * selected for this screen. Between onStart and onStop the activity is registered on EventBus; a
 * NotificationEvent shows the badge and replaces the message that the notification button toasts.
 */
package info.live7.plus7.free.matchesSammary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import info.live7.plus7.free.adapter.MatchesSammariesAdapter;
import info.live7.plus7.free.allChannel.AllChannelActivity;
import info.live7.plus7.free.events.NotificationEvent;
import info.live7.plus7.free.home.HomeActivity;
import info.live7.plus7.free.loaders.GetSammariesAsyncTaskLoader;
import info.live7.plus7.free.model.MatchesSammariesResponse;
import info.live7.plus7.free.model.SammaryModel;
import info.live7.plus7.free.utility.AdsConfigController;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles the toolbar's notification and refresh clicks in onClick, and is passed to
 * Util.manipulateToolbar as the navigation listener, whose setNavigationOnClickListener finishes
 * the activity.
 */
public class MatchesSammaries extends AppCompatActivity implements View.OnClickListener, Util.NavigationOnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through MatchesSammaries_ViewBinding, which throws if
     * any of these ids is absent from the layout.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh_recycler_list)
    SwipeRefreshLayout swipeRefreshRecyclerList;
    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.notifications)
    ImageView notifications;
    @BindView(R.id.messageCount)
    TextView messageCount;
    @BindView(R.id.notificationCountView)
    LinearLayout notificationCountView;
    @BindView(R.id.notification_action)
    FrameLayout notificationAction;
    @BindView(R.id.close_ad)
    ImageButton closeAd;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ad_holder)
    RelativeLayout adHolder;
    private MatchesSammariesAdapter mAdapter;
    /**
     * Passed to the adapter in setAdapter and never reassigned; addDataToList refills it in place
     * and then notifies the adapter.
     */
    private ArrayList<SammaryModel> modelList = new ArrayList<>();
    private String notificationMessage;
    /**
     * Holds the response last shown; only onLoadFinished writes it.
     */
    private MatchesSammariesResponse matchesSammariesResponse;
    private AdsConfigController adsConfigController = new AdsConfigController();
    /**
     * Shared by initLoader and both restartLoader calls under id 0, so all three load paths end in
     * onLoadFinished.
     */
    private LoaderManager.LoaderCallbacks<List<MatchesSammariesResponse>> getSammaryDataLoader = new LoaderManager.LoaderCallbacks<List<MatchesSammariesResponse>>() {
        @Override
        public Loader<List<MatchesSammariesResponse>> onCreateLoader(int id, Bundle args) {
            return new GetSammariesAsyncTaskLoader(MatchesSammaries.this);
        }

        @Override
        public void onLoadFinished(Loader<List<MatchesSammariesResponse>> loader, List<MatchesSammariesResponse> data) {
            if (data != null) {
                // Only the first response in the list is shown; a non-null but empty list makes
                // get(0) throw IndexOutOfBoundsException.
                matchesSammariesResponse = data.get(0);
                addDataToList(matchesSammariesResponse);
                // The spinner is stopped on both branches, so a null result still ends the refresh
                // while the list keeps its previous items.
                if (swipeRefreshRecyclerList.isRefreshing())
                    swipeRefreshRecyclerList.setRefreshing(false);
            } else {
                if (swipeRefreshRecyclerList.isRefreshing())
                    swipeRefreshRecyclerList.setRefreshing(false);
            }
        }

        // Nothing is cleared here, so modelList and the adapter keep the last items shown.
        @Override
        public void onLoaderReset(Loader<List<MatchesSammariesResponse>> loader) {

        }
    };
    /**
     * Holds the tab that onResume reselects.
     */
    private TabLayout.Tab tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches_sammaries);
        // Views must be bound before initToolbar, setAdapter and the listeners below touch them.
        ButterKnife.bind(this);
        findViews();
        initToolbar();
        setAdapter();
        swipeRefreshRecyclerList.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshRecyclerList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // restartLoader fetches again; initLoader would only deliver the last result.
                getSupportLoaderManager().restartLoader(0, null, getSammaryDataLoader);
            }
        });
        // Toasted by the notification button until a NotificationEvent replaces it.
        notificationMessage = "there is no notifications.";

        adsConfigController.configureAds(this, null, closeAd);

        // Creating Tabs
        tabs.addTab(tabs.newTab().setText("قنوات"));
        tabs.addTab(tabs.newTab().setText("ملخصات"));
        tabs.addTab(tabs.newTab().setText("مباريات"));
        changeTabsFont();
        // The listener is attached only after the tabs exist: the first addTab selects position 0,
        // and with a listener already set that would open AllChannelActivity at once.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 opens AllChannelActivity and 2 opens HomeActivity; position 1 has no
                // case, so selecting it starts nothing.
                switch (tab.getPosition()) {
                    case 0:
                        Intent intent=new Intent(MatchesSammaries.this, AllChannelActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent matchesCategory=new Intent(MatchesSammaries.this, HomeActivity.class);
                        startActivity(matchesCategory);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Walks the tab strip (child 0 of the TabLayout) and each tab view in it, setting Cairo-Bold
     * from the assets on every TextView. It reaches only tabs that already exist, so it runs after
     * the three addTab calls.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface typeface=Typeface.createFromAsset(getAssets(),"Cairo-Bold.ttf");
                    ((TextView) tabViewChild).setTypeface(typeface);

                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!swipeRefreshRecyclerList.isRefreshing())
            swipeRefreshRecyclerList.setRefreshing(true);
        getSupportLoaderManager().initLoader(0, null, getSammaryDataLoader);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reselects position 1 on every resume, so returning from a screen opened by tab 0 or 2
        // marks this screen's tab again; onTabSelected has no case for 1, so nothing is launched.
        if(tabs.getChildCount()>=1){
            tab = tabs.getTabAt(1);
            tab.select();
        }
    }

    /**
     * Replaces the list's contents, then reverses them: a response holding items A, B, C is shown
     * as C, B, A.
     */
    private void addDataToList(MatchesSammariesResponse sammaryResponse) {
        modelList.clear();
        modelList.addAll(sammaryResponse.getData());
        // Only the shown copy is reversed: the response stays in the API's order, so one that is
        // delivered again, or saved and read back, comes out newest first as well.
        Collections.reverse(modelList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Sets up the same navigation twice: as a runnable handed to the ad controller, which also
     * reloads the ad, for when an interstitial is loaded, and as a direct start for when none is.
     */
    private void showAd(final SammaryModel item){

        adsConfigController.setAdsRunnable(new Runnable() {
            @Override
            public void run() {
                adsConfigController.reload();
                Intent intent = new Intent(MatchesSammaries.this, SammariesContentActivity.class);
                // The item must be Parcelable or this cast throws ClassCastException;
                // SammariesContentActivity reads it back with getParcelableExtra under the same
                // "item" key.
                intent.putExtra("item", (Parcelable) item);
                startActivity(intent);
            }
        });

        if (adsConfigController.isLoaded()) {
            adsConfigController.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            Intent intent = new Intent(MatchesSammaries.this, SammariesContentActivity.class);
            intent.putExtra("item", (Parcelable) item);
            startActivity(intent);
        }

    }

    private void findViews() {
        ButterKnife.bind(this);
    }

    /**
     * Looks up the notification badge, the notification button and the refresh button inside the
     * toolbar; the last two are locals that hide the bound fields of the same name, and both send
     * their clicks to onClick.
     */
    public void initToolbar() {
        Util.manipulateToolbar(this, toolbar, R.drawable.ic_stat_arrow_back, this, true);
        notificationCountView = toolbar.findViewById(R.id.notificationCountView);
        FrameLayout notificationAction = toolbar.findViewById(R.id.notification_action);
        ImageView refresh = toolbar.findViewById(R.id.refresh);


        notificationAction.setOnClickListener(this);
        refresh.setOnClickListener(this);
    }

    /**
     * The adapter is built on modelList itself, which addDataToList later refills, and item taps
     * go to showAd.
     */
    private void setAdapter() {
        mAdapter = new MatchesSammariesAdapter(this, modelList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new MatchesSammariesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SammaryModel item) {
                showAd(item);
            }
        });

    }

    /**
     * Dispatches by view id: the notification button toasts the latest message, and refresh toasts
     * and then fetches again.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.notification_action:
                Toast.makeText(this, notificationMessage, Toast.LENGTH_SHORT).show();
                break;
            case R.id.refresh:
                Toast.makeText(this, "Refreshing...", Toast.LENGTH_SHORT).show();
                if (!swipeRefreshRecyclerList.isRefreshing())
                    swipeRefreshRecyclerList.setRefreshing(true);
                // Same loader id as the other two load paths, fetched again as for the swipe. The
                // spinner is stopped in onLoadFinished.
                getSupportLoaderManager().restartLoader(0, null, getSammaryDataLoader);
                break;
        }
    }

    @Override
    public void setNavigationOnClickListener() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationEvent event) {
        notificationCountView.setVisibility(View.VISIBLE);

        notificationMessage = event.getMessage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The badge is hidden on every start, so it reflects only events received since then.
        EventBus.getDefault().register(this);
        notificationCountView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the registration in onStart, so events never reach a
        // stopped activity.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
