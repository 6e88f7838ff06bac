/*
 * Home screen for the day's matches. On window attach it shows a blocking progress dialog and
 * starts two loaders: loader 0 for today's home data and loader 1 for a promotional card. A
 * successful home load is cached as JSON under "home_data", fills a horizontal snapping channel
 * strip and a sectioned expandable match list, and then starts loader 3, which copies ad unit
 * codes into preferences. The today and tomorrow cards, the refresh button and network events
 * reload loaders 0 or 2, sometimes after an interstitial whose stored runnable continues the flow.
 * A separate path checks the installed version against the server and can download,
 * signature-check and hand a new APK to the installer.
 */
package info.live7.plus7.free.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.SnappyLiveChannelAdapter;
import info.live7.plus7.free.allChannel.AllChannelActivity;
import info.live7.plus7.free.app.DemoApplication;
import info.live7.plus7.free.appExplanations.ExplanationsActivity;
import info.live7.plus7.free.events.NetworkEvent;
import info.live7.plus7.free.events.NotificationEvent;
import info.live7.plus7.free.liveOptions.LiveOptionsActivity;
import info.live7.plus7.free.loaders.GetAdsUnitsAsyncTaskLoader;
import info.live7.plus7.free.loaders.GetHomeAdDataAsyncTaskLoader;
import info.live7.plus7.free.loaders.GetHomeDataAsyncTaskLoader;
import info.live7.plus7.free.loaders.GetHomeTomorrowDataAsyncTaskLoader;
import info.live7.plus7.free.matchesSammary.MatchesSammaries;
import info.live7.plus7.free.model.AdUnitItem;
import info.live7.plus7.free.model.AdsUnitsResponse;
import info.live7.plus7.free.model.All;
import info.live7.plus7.free.model.Championship;
import info.live7.plus7.free.model.Channel;
import info.live7.plus7.free.model.HomeAdResponse;
import info.live7.plus7.free.model.HomeResponse;
import info.live7.plus7.free.model.Match;
import info.live7.plus7.free.model.NewApkResponse;
import info.live7.plus7.free.rest.ApiClient;
import info.live7.plus7.free.rest.ApiInterface;
import info.live7.plus7.free.sectionedAddapters.ItemClickListener;
import info.live7.plus7.free.sectionedAddapters.Section;
import info.live7.plus7.free.sectionedAddapters.SectionedExpandableLayoutHelper;
import info.live7.plus7.free.settings.SettingsActivity;
import info.live7.plus7.free.store.ChannelsStore;
import info.live7.plus7.free.store.FavoriteStore;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.utility.AdsConfigController;
import info.live7.plus7.free.utility.Constants;
import info.live7.plus7.free.utility.CustomTypefaceSpan;
import info.live7.plus7.free.utility.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PermissionsDispatcher generates HomeActivityPermissionsDispatcher from this annotation; the
 * methods it wraps, such as checkNewApk, must not be private.
 */
@RuntimePermissions
public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, ItemClickListener {

    private static final String TAG = "HomeActivity";
    /**
     * Static and assigned in onCreate before the dispatcher call, because checkNewApk reads it and
     * may run synchronously when the permission is already granted.
     */
    private static ApiInterface apiService;
    /**
     * onStop unsubscribes whichever request this activity last stored.
     */
    private Subscription subscription;
    /**
     * Shared by all loader callbacks; it is created in onCreate before onAttachedToWindow first
     * shows it.
     */
    private ProgressDialog progressDoalog;
    /**
     * ButterKnife fills these in onCreate through ButterKnife.bind, after setContentView; they
     * stay package-visible so the generated binder can assign them.
     */
    @BindView(R.id.topAdView)
    CardView topAdView;
    @BindView(R.id.topAdButton)
    Button topAdButton;
    @BindView(R.id.topAdImage)
    ImageView topAdImage;
    @BindView(R.id.topAdTitle)
    TextView topAdTitle;
    @BindView(R.id.topAdDescription)
    TextView topAdDescription;
    @BindView(R.id.adHolder)
    RelativeLayout adHolder;
    @BindView(R.id.closeAd)
    ImageButton closeAd;
    @BindView(R.id.adContainer)
    LinearLayout adContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.showTomorrowMatches)
    CardView showTomorrowMatches;
    @BindView(R.id.showTodayMatched)
    CardView showTodayMatched;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.scrollContainer)
    NestedScrollView scrollContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    /**
     * Created in DownloadNewVersion.onPreExecute and used by that task's progress and completion
     * callbacks, so it is only valid while a download runs.
     */
    ProgressDialog bar;
    @BindView(R.id.centerSnapRecyclerView)
    RecyclerView centerSnapRecyclerView;
    @BindView(R.id.tvLiveChanel)
    TextView tvLiveChanel;
    @BindView(R.id.tabs)
    TabLayout tabs;
    /**
     * Shows the interstitial; a Runnable stored on it through setAdsRunnable carries the action
     * that should follow the ad, such as opening a match or reloading data.
     */
    private AdsConfigController adsConfigController = new AdsConfigController();
    private SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;
    /**
     * After setDataInsideSectionedList this points to the list of the last section added, or to an
     * empty list when no section was added; the loader callbacks only read its size.
     */
    private ArrayList<Match> sectionsList;
    /**
     * Holds whichever response, today's or tomorrow's, finished loading last.
     */
    private HomeResponse homeResponse;
    private List<Channel> listOfLiveChannels;
    private SnappyLiveChannelAdapter snappyLiveChannelAdapter;
    private Tracker mTracker;
    private LinearLayout notificationCountView;
    /**
     * Text of the toast for the bell button; NotificationEvent replaces it.
     */
    private String notificationMessage;


    /**
     * Callbacks for loader 0, today's data. On success the response is cached, the channel strip
     * and the match list are rebuilt, and the ad-unit loader starts. On failure, views from an
     * earlier success are left in place.
     */
    private LoaderManager.LoaderCallbacks<List<HomeResponse>> getHomeDataLoader = new LoaderManager.LoaderCallbacks<List<HomeResponse>>() {
        @Override
        public Loader<List<HomeResponse>> onCreateLoader(int i, Bundle bundle) {
            // Favorites and channels are read from their stores when the loader is created, so
            // restartLoader picks up current store contents. initLoader reuses an existing loader
            // with its original snapshot.
            return new GetHomeDataAsyncTaskLoader(HomeActivity.this, new FavoriteStore(HomeActivity.this).findAll(), new ChannelsStore(HomeActivity.this).findAll());
        }

        @Override
        public void onLoadFinished(Loader<List<HomeResponse>> loader, List<HomeResponse> responseList) {
            // A null list means the load failed; on success only the first element is read.
            if (responseList != null) {
                homeResponse = responseList.get(0);
                Gson gson = new Gson();
                // Serialized with Gson and stored under "home_data"; each success overwrites the
                // previous cache.
                String json = gson.toJson(homeResponse);
                LivePlusPrefStore livePlusPrefStore = new LivePlusPrefStore(HomeActivity.this);
                livePlusPrefStore.addPreference("home_data", json);

                addDataToLiveChannel(homeResponse);
                setDataInsideSectionedList(homeResponse);
                progressDoalog.dismiss();
                // setDataInsideSectionedList has already set noDataView from hasItems; this check
                // can only hide it again.
                if (sectionsList.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                }
                // Loader 3 starts only after a home load succeeds. Because initLoader reuses
                // loader 3 once it exists, later successes get its earlier result again instead of
                // a new request.
                getSupportLoaderManager().initLoader(3, null, getAdsUnitsIds);
            } else {
                // go to network error
                noDataView.setVisibility(View.VISIBLE);
                // On failure the channel label is hidden first and restored if channels from an
                // earlier load are still listed. Likewise noDataView is hidden again when sections
                // from an earlier load remain, so stale data stays usable.
                tvLiveChanel.setVisibility(View.GONE);

                if (listOfLiveChannels.size() > 0){
                    tvLiveChanel.setVisibility(View.VISIBLE);
                }

                if (sectionedExpandableLayoutHelper.hasItems()) {
                    noDataView.setVisibility(View.GONE);
                }
            }
            // Reached on both branches, so the dialog closes even when the load fails.
            progressDoalog.dismiss();
        }

        @Override
        public void onLoaderReset(Loader<List<HomeResponse>> loader) {

        }
    };


    /**
     * Callbacks for loader 2, tomorrow's data. They mirror loader 0 and write the same "home_data"
     * key, so the cache holds whichever day loaded last. They do not start the ad-unit loader.
     */
    private LoaderManager.LoaderCallbacks<List<HomeResponse>> getHomeTomorrowDataLoader = new LoaderManager.LoaderCallbacks<List<HomeResponse>>() {
        @Override
        public Loader<List<HomeResponse>> onCreateLoader(int i, Bundle bundle) {
            return new GetHomeTomorrowDataAsyncTaskLoader(HomeActivity.this, new FavoriteStore(HomeActivity.this).findAll(), new ChannelsStore(HomeActivity.this).findAll());
        }

        @Override
        public void onLoadFinished(Loader<List<HomeResponse>> loader, List<HomeResponse> responseList) {
            if (responseList != null) {
                homeResponse = responseList.get(0);
                Gson gson = new Gson();
                String json = gson.toJson(homeResponse);
                LivePlusPrefStore livePlusPrefStore = new LivePlusPrefStore(HomeActivity.this);
                livePlusPrefStore.addPreference("home_data", json);

                addDataToLiveChannel(homeResponse);
                setDataInsideSectionedList(homeResponse);
                progressDoalog.dismiss();
                if (sectionsList.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                }
            } else {
                // go to network error
                noDataView.setVisibility(View.VISIBLE);
                tvLiveChanel.setVisibility(View.GONE);

                if (listOfLiveChannels.size() > 0){
                    tvLiveChanel.setVisibility(View.VISIBLE);
                }

                if (sectionedExpandableLayoutHelper.hasItems()) {
                    noDataView.setVisibility(View.GONE);
                }
            }
            progressDoalog.dismiss();
        }

        @Override
        public void onLoaderReset(Loader<List<HomeResponse>> loader) {

        }
    };
    /**
     * Callbacks for loader 1, which fills the top promotional card. A null result leaves the card
     * as the layout defines it.
     */
    private LoaderManager.LoaderCallbacks<List<HomeAdResponse>> getHomeAdDataLoader = new LoaderManager.LoaderCallbacks<List<HomeAdResponse>>() {
        @Override
        public Loader<List<HomeAdResponse>> onCreateLoader(int id, Bundle args) {
            return new GetHomeAdDataAsyncTaskLoader(HomeActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<HomeAdResponse>> loader, List<HomeAdResponse> adsResponses) {
            if (adsResponses != null) {
                // Only the first element is read; its status decides whether the card is shown at
                // all.
                final HomeAdResponse homeAdResponse = adsResponses.get(0);
                // set ad data
                if (homeAdResponse.getStatus()) {
                    // handle top ad
                    topAdView.setVisibility(View.VISIBLE);
                    Glide.with(HomeActivity.this)
                            .load(homeAdResponse.getMessage().getImage())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(topAdImage);

                    topAdTitle.setText(homeAdResponse.getMessage().getTitle());
                    topAdDescription.setText(homeAdResponse.getMessage().getDesc());
                    // A blank button name (after trimming) hides the button instead of wiring a
                    // link. Nothing here makes the button visible again.
                    if (!homeAdResponse.getMessage().getBtn_name().trim().isEmpty()) {
                        topAdButton.setText(homeAdResponse.getMessage().getBtn_name());
                        topAdButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link is read when the button is clicked and opened with
                                // ACTION_VIEW by whatever app handles that URI.
                                String url = homeAdResponse.getMessage().getLink();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            }
                        });
                    } else {
                        topAdButton.setVisibility(View.GONE);
                    }
                } else {
                    topAdView.setVisibility(View.GONE);
                }
                // end of ad data
            }
        }

        @Override
        public void onLoaderReset(Loader<List<HomeAdResponse>> loader) {

        }
    };
    /**
     * Callbacks for loader 3. Each ad unit's position label chooses the preference key that stores
     * its code.
     */
    private LoaderManager.LoaderCallbacks<List<AdsUnitsResponse>> getAdsUnitsIds = new LoaderManager.LoaderCallbacks<List<AdsUnitsResponse>>() {
        @Override
        public Loader<List<AdsUnitsResponse>> onCreateLoader(int id, Bundle args) {

            return new GetAdsUnitsAsyncTaskLoader(HomeActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<AdsUnitsResponse>> loader, List<AdsUnitsResponse> adsUnitsResponses) {
            if (adsUnitsResponses != null) {
                AdsUnitsResponse adsUnitsResponse = adsUnitsResponses.get(0);
                LivePlusPrefStore livePlusPrefStore = new LivePlusPrefStore(HomeActivity.this);

                // Positions outside the four cases are ignored. When two items share a position,
                // the later one wins because both write the same key.
                for (final AdUnitItem unitItem : adsUnitsResponse.getMessage()) {
                    // Trimmed first, so a label with surrounding spaces such as " between_1 "
                    // still matches its case.
                    String pos = unitItem.getPosition().trim();
                    switch (pos) {
                        case "banner_1":
                            livePlusPrefStore.addPreference(Constants.BANNER_AD1_KEY, unitItem.getCode());
                            break;
                        case "banner_2":
                            // The "banner_2" position is stored under the rewarded-video key.
                            livePlusPrefStore.addPreference(Constants.REWARDED_VIDEO_ADS1_KEY, unitItem.getCode());
                            break;
                        case "between_1":
                            livePlusPrefStore.addPreference(Constants.INTERSTITIAL_ADS1_KEY, unitItem.getCode());
                            break;
                        case "between_2":
                            livePlusPrefStore.addPreference(Constants.INTERSTITIAL_ADS2_KEY, unitItem.getCode());
                            break;
                        default:
                            break;
                    }

                }
                // Runs after every code has been written, so Util.updateAdsUnitsIds sees the whole
                // set from this response.
                Util.updateAdsUnitsIds(livePlusPrefStore);
            }
        }

        @Override
        public void onLoaderReset(Loader<List<AdsUnitsResponse>> loader) {

        }
    };


    /**
     * Order matters here. Views are bound before anything touches them, and the channel list and
     * section helper exist before onAttachedToWindow starts the loaders whose callbacks read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // reach remote config
        DemoApplication.getInstance().startRemoteConfig();
        // end of remote config
        // header view
        Util.manipulateToolbar(this, toolbar, 0, null, true);
        // These views belong to the toolbar layout and are looked up after Util.manipulateToolbar
        // has set up the toolbar.
        notificationCountView = toolbar.findViewById(R.id.notificationCountView);
        FrameLayout notification_action = toolbar.findViewById(R.id.notification_action);
        ImageView refresh = toolbar.findViewById(R.id.refresh);
        notification_action.setOnClickListener(this);
        refresh.setOnClickListener(this);
        //set notification message
        notificationMessage = "there is no notifications.";
        // end of header view

        progressDoalog = new ProgressDialog(HomeActivity.this, ProgressDialog.THEME_HOLO_DARK);
        progressDoalog.setMessage("يتم تحميل البيانات...");
        // Not cancelable, so only the loader callbacks can dismiss it.
        progressDoalog.setCancelable(false);

        // The toggle links the drawer to the toolbar's navigation button; syncState makes the icon
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        changeFontOfNavigation();

        // change font of txt views
        Util.changeViewTypeFace(this, "Cairo-Bold.ttf", tvLiveChanel);
        Util.changeViewTypeFace(this, "Cairo-Regular.ttf", text5, text6);

        // Creates listOfLiveChannels, which the loader failure branches read, and gives the
        // adapter that same list instance.
        setListOfLiveChannels();

        // Runs before the loaders start so the helper and sectionsList exist: the failure branch
        // asks the helper for matches before any data has arrived.
        initSectionList();

        // Subscribes this device to the "liveplus" messaging topic.
        FirebaseMessaging.getInstance().subscribeToTopic("liveplus");

        apiService = ApiClient.getClient().create(ApiInterface.class);

        // Runs checkNewApk at once when storage write permission is held. Otherwise it requests
        // the permission, and the result comes back through onRequestPermissionsResult.
        HomeActivityPermissionsDispatcher.checkNewApkWithCheck(this);

        adsConfigController.configureAds(this, adHolder, closeAd);

        // begin send data to google analytics
        DemoApplication application = (DemoApplication) getApplication();
        // Sends a screen view and a "Page Opened" event to the analytics tracker from the
        // application object.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Image~Matches Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Page Opened").build());
        // end send data to google analytics

        tabs.addTab(tabs.newTab().setText("قنوات"));
        tabs.addTab(tabs.newTab().setText("ملخصات"));
        tabs.addTab(tabs.newTab().setText("مباريات"));
        // Must run after the three tabs are added, because it walks their existing tab views.
        changeTabsFont();

        // Tabs 0 and 1 open other screens; tab 2, the matches tab, stays on this screen. onResume
        // selects tab 2 again, so tabs 0 and 1 trigger onTabSelected again on the next tap.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        //view all channel screen
                        startActivity(new Intent(HomeActivity.this, AllChannelActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(HomeActivity.this, MatchesSammaries.class));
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
        showTodayMatched.setOnClickListener(this);
        showTomorrowMatches.setOnClickListener(this);
    }

    /**
     * Opens match details. When an ad is loaded, showAd displays it and the details screen waits
     * in the runnable stored here. When none is loaded, showAd starts the details screen directly,
     * and the runnable stored afterward is not run by this method.
     */
    @Override
    public void itemClicked(final Match item) {
        showAd(item);
        // adMobInterstitial set callback
        Runnable adsRunnable = new Runnable() {
            @Override
            public void run() {
                // Asks the controller to load the next interstitial before leaving, so a later
                // click can show one.
                adsConfigController.reload();

                Intent intent = new Intent(HomeActivity.this, LiveOptionsActivity.class);
                // The Match is passed as a Parcelable extra under "item"; this cast requires Match
                // to implement Parcelable.
                intent.putExtra("item", (Parcelable) item);
                startActivity(intent);
            }
        };
        adsConfigController.setAdsRunnable(adsRunnable);
    }

    @Override
    public void itemClicked(Section item) {

    }


    /**
     * TabLayout's first child holds one view per tab. Each TextView found inside a tab view gets
     * the bold Cairo face, which is loaded from assets once per TextView.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "Cairo-Bold.ttf");
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Assigned in onResume to the third tab, the one this screen represents.
     */
    private TabLayout.Tab tab;


    /**
     * Either shows the loaded interstitial or, without one, goes straight to LiveOptionsActivity
     * with the match.
     */
    private void showAd(Match match) {
        if (adsConfigController.isLoaded()) {
            adsConfigController.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            Intent intent = new Intent(HomeActivity.this, LiveOptionsActivity.class);
            intent.putExtra("item", (Parcelable) match);
            startActivity(intent);
        }
    }

    /**
     * Loaders start here instead of in onCreate. initLoader reuses loaders 0 and 1 if they already
     * exist and delivers their last results again instead of fetching.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // start get home data after attached window to set root data and update it
        progressDoalog.show();
        getSupportLoaderManager().initLoader(0, null, getHomeDataLoader);
        getSupportLoaderManager().initLoader(1, null, getHomeAdDataLoader);
    }

    private void initSectionList() {
        // The helper draws into mRecyclerView and reports clicks to this activity through
        // ItemClickListener.
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this, mRecyclerView, this, 1);
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // rather than on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        sectionsList = new ArrayList<>();
    }

    /**
     * Sections are added as favorites, then live matches, then one section per championship.
     * Example: 2 favorites, no live matches and 3 championships give 4 sections, in that order.
     */
    private void setDataInsideSectionedList(HomeResponse homeResponse) {
        sectionedExpandableLayoutHelper.removeAllSection();
        // Emptied first, so a day without matches shows the "no data" view after a day with them.
        sectionsList = new ArrayList<>();

        // add the favorite section to section list
        if (homeResponse.getItems().getFavorite().size() > 0) {
            sectionsList = new ArrayList<>();
            sectionsList.addAll(homeResponse.getItems().getFavorite());
            // Favorites and live sections use a drawable icon and no image URL; championship
            // sections do the reverse, with -1 for the icon.
            sectionedExpandableLayoutHelper.addSection("المفضلة", R.drawable.no, null, sectionsList);
        }
        // add the live section to section list
        if (homeResponse.getItems().getLive().size() > 0) {
            sectionsList = new ArrayList<>();
            sectionsList.addAll(homeResponse.getItems().getLive());
            sectionedExpandableLayoutHelper.addSection("مباريات مباشرة", R.drawable.ic_action_live_news_report, null, sectionsList);
        }

        if (homeResponse.getItems().getAll().size() > 0) {
            // add all championship name to every match inside it
            for (All obj : homeResponse.getItems().getAll()) {
                // Before sections are built, each match gets a Championship carrying its group's
                // text as the name, with id 0 and the other fields null.
                for (Match match : obj.getMatch()) {
                    // here is all obj text is championship name, and all obj image is championship logo
                    match.setChampionship(new Championship(0, obj.getText(), null, null, null));
                }
            }
            for (All all : homeResponse.getItems().getAll()) {
                // Each section gets its own list instance, so later sections don't change lists
                // the helper already holds.
                sectionsList = new ArrayList<>();
                sectionsList.addAll(all.getMatch());
                sectionedExpandableLayoutHelper.addSection(all.getText(), -1, all.getImage(), sectionsList);
            }
        }

        // notify section helper adapter that all data is changed after removing it and add new
        sectionedExpandableLayoutHelper.notifyDataSetChanged();


        // Visibility follows the helper's content, so a response whose sections are all empty
        // shows the "no data" view.
        if (sectionedExpandableLayoutHelper.hasItems()) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    // list of live channels
    private void setListOfLiveChannels() {
        // The adapter keeps this exact list; addDataToLiveChannel changes it in place, so
        // reassigning the field would detach it from the adapter.
        listOfLiveChannels = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        centerSnapRecyclerView.setLayoutManager(linearLayoutManager);

        snappyLiveChannelAdapter = new SnappyLiveChannelAdapter(this, listOfLiveChannels);
        centerSnapRecyclerView.setAdapter(snappyLiveChannelAdapter);

        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(centerSnapRecyclerView);
    }

    /**
     * Replaces the channel contents in place and redraws the strip. The label is shown only when
     * at least one channel exists.
     */
    private void addDataToLiveChannel(HomeResponse homeData) {
        listOfLiveChannels.clear();
        listOfLiveChannels.addAll(homeData.getItems().getChannels());
        snappyLiveChannelAdapter.notifyDataSetChanged();
        if (listOfLiveChannels.size() > 0) {
            tvLiveChanel.setVisibility(View.VISIBLE);
        } else {
            tvLiveChanel.setVisibility(View.GONE);
        }
    }
    // end of live channel

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch opens a link, a share or feedback action, or another screen. Unmatched ids
        // fall through, and every path closes the drawer and returns true.
        int id = item.getItemId();


        if (id == R.id.facebook) {
            Util.openUrl(this, "https://www.facebook.com/ExamplePage");
        } else if (id == R.id.youtube) {
            Util.openUrl(this, "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
        } else if (id == R.id.twitter) {
            Util.openUrl(this, "https://twitter.com/ExamplePage");
        } else if (id == R.id.nav_share) {
            Util.shareText(this, "");
        } else if (id == R.id.nav_send) {
            Util.sendFeedback(this);
        } else if (id == R.id.settings) {
            Intent i = new Intent(HomeActivity.this, SettingsActivity.class);
            // CLEAR_TOP reuses a SettingsActivity instance already in the task and clears
            // activities above it.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else if (id == R.id.explanations) {
            Intent i = new Intent(HomeActivity.this, ExplanationsActivity.class);
            startActivity(i);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    // end of nav

    public void changeFontOfNavigation() {
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            //for aapplying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }

            //the method we have create in activity
            applyFontToMenuItem(mi);
        }
    }

    public void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getAssets(), "Cairo-Bold.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title, from 0 to its length, and INCLUSIVE_INCLUSIVE extends
        // it to text inserted at either end.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }


    @Override
    public void onClick(View v) {
        // Handles the toolbar's bell and refresh buttons and the today and tomorrow cards
        // registered in onCreate.
        switch (v.getId()) {
            case R.id.card2Text:
                startActivity(new Intent(HomeActivity.this, MatchesSammaries.class));
                break;
            case R.id.notification_action:
                Toast.makeText(this, notificationMessage, Toast.LENGTH_SHORT).show();
                break;
            case R.id.refresh:
                // Refresh always reloads today's data with a fresh request and resets the cards to
                // the same styling as showTodayMatched.
                progressDoalog.show();
                getSupportLoaderManager().restartLoader(0, null, getHomeDataLoader);
                showTomorrowMatches.setCardBackgroundColor(Color.parseColor("#FF424242"));
                showTodayMatched.setCardBackgroundColor(Color.parseColor("#FFFFFFFF"));
                text6.setTextColor(Color.parseColor("#ff000000"));
                text5.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
            case R.id.showTodayMatched:
                showTomorrowMatches.setCardBackgroundColor(Color.parseColor("#FF424242"));
                showTodayMatched.setCardBackgroundColor(Color.parseColor("#FFFFFFFF"));
                text6.setTextColor(Color.parseColor("#ff000000"));
                text5.setTextColor(Color.parseColor("#FFFFFFFF"));

                // With a loaded interstitial, the reload waits in the runnable stored on the
                // controller; without one, it starts immediately.
                if (adsConfigController.isLoaded()) {
                    adsConfigController.show();

                    // set callback
                    Runnable adsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            adsConfigController.reload();
                            // add restart loader to continue flow of code function called from it
                            progressDoalog.show();
                            // restartLoader discards loader 0's previous result and fetches again,
                            // with favorites and channels read fresh from their stores.
                            getSupportLoaderManager().restartLoader(0, null, getHomeDataLoader);
                        }
                    };
                    adsConfigController.setAdsRunnable(adsRunnable);

                } else {
                    progressDoalog.show();
                    getSupportLoaderManager().restartLoader(0, null, getHomeDataLoader);
                }
                break;
            case R.id.showTomorrowMatches:
                showTodayMatched.setCardBackgroundColor(Color.parseColor("#FF424242"));
                showTomorrowMatches.setCardBackgroundColor(Color.parseColor("#FFFFFFFF"));
                text5.setTextColor(Color.parseColor("#ff000000"));
                text6.setTextColor(Color.parseColor("#FFFFFFFF"));

                // Same ad branching as the today card, targeting loader 2.
                if (adsConfigController.isLoaded()) {
                    adsConfigController.show();
                    // set callback
                    Runnable adsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            adsConfigController.reload();
                            progressDoalog.show();
                            // add restart loader
                            getSupportLoaderManager().restartLoader(2, null, getHomeTomorrowDataLoader);
                        }
                    };
                    adsConfigController.setAdsRunnable(adsRunnable);

                } else {

                    progressDoalog.show();
                    // Without an ad this uses initLoader, so once loader 2 exists its last result
                    // is delivered again without a new request. The ad path uses restartLoader and
                    // always fetches.
                    getSupportLoaderManager().initLoader(2, null, getHomeTomorrowDataLoader);
                }
                break;
            default:
                break;
        }
    }



    // for header notification event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationEvent event) {
        // Shows the badge and keeps the event's message for the next bell tap; onStart hides the
        // badge again.
        notificationCountView.setVisibility(View.VISIBLE);
        notificationMessage = event.getMessage();
    }

    // for network connection event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkEvent networkEvent) {
        // Any network event reloads today's data with a fresh request, whichever day is currently
        // displayed.
        progressDoalog.show();
        getSupportLoaderManager().restartLoader(0, null, getHomeDataLoader);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered in onStart and unregistered in onStop, so events reach this screen only while
        // it is started.
        EventBus.getDefault().register(this);
        notificationCountView.setVisibility(View.GONE);
    }
    // end of notification header event


    @Override
    protected void onResume() {
        super.onResume();
        // Selects the third tab, matches, on every resume, so the strip shows this screen again
        // after returning from the screens tabs 0 and 1 open.
        if (tabs.getChildCount() >= 1) {
            tab = tabs.getTabAt(2);
            tab.select();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        // Stops delivery of the version check's result once the screen is stopped.
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher, which runs checkNewApk if the permission
        // was granted.
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(HomeActivity.this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void checkNewApk() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            final String version = pInfo.versionName;

            final LivePlusPrefStore livePlusPrefStore = new LivePlusPrefStore(HomeActivity.this);
            // The token stored under "token" in preferences is sent with a "Bearer " prefix.
            String s = "Bearer " + livePlusPrefStore.getPreferenceValue("token");

            subscription = apiService.getApkVersion(s, "application/json", version)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewApkResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Util.getToken(HomeActivity.this);
                        }

                        @Override
                        public void onNext(final NewApkResponse newApkResponse) {
                            if (newApkResponse.getHas_new()) {
                                AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
                                alertDialog.setMessage(newApkResponse.getMessage());
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "موافق", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The download starts only when the user taps the dialog
                                        // button; the URL comes from the same response.
                                        new DownloadNewVersion(newApkResponse.getDownload_url()).execute();
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();

                            }
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the APK in the background. onPreExecute shows a horizontal 0..100 dialog,
     * doInBackground publishes percentages as strings, and onPostExecute reports the outcome. The
     * URL comes from the constructor, so execute() is called with no arguments.
     */
    class DownloadNewVersion extends AsyncTask<String, String, Boolean> {

        private String urlToDownloadFile;

        public DownloadNewVersion(String url) {

            this.urlToDownloadFile = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar = new ProgressDialog(HomeActivity.this);
            bar.setCancelable(false);
            bar.setMessage("Downloading new version...");
            bar.setMax(100);
            bar.setIndeterminate(false);
            bar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            bar.setCanceledOnTouchOutside(false);
            bar.show();
        }

        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // setting progress percentage
            bar.setProgress(Integer.parseInt(progress[0]));
        }

        protected void onPostExecute(Boolean ISUPDATED) {
            super.onPostExecute(ISUPDATED);
            bar.dismiss();
            // True only when the file was written, passed hasSameSignature and was handed to
            // OpenNewVersion.
            if (ISUPDATED) {
                Toast.makeText(getApplicationContext(), "Update Done", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Error: Try Again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean ISDOWNLOADED = false;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(this.urlToDownloadFile);
                // getting file length
                URLConnection conection = url.openConnection();
                conection.connect();
                // getContentLength returns -1 when the server sends no length; the loop below then
                // publishes no progress.
                int lenghtOfFile = conection.getContentLength();
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(conection.getInputStream(), 8192);
                // Output stream to write file
                String PATH = Environment.getExternalStorageDirectory() + "/LIVE PLUS/";
                File file = new File(PATH);
                file.mkdirs();
                File outputFile = new File(file, "update.apk");
                // Any earlier update.apk is removed before this download writes its own.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                output = new FileOutputStream(outputFile);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // publishing the progress.... (only when the server sent the length)
                    if (lenghtOfFile > 0) {
                        // Computed in long arithmetic because total is long. Example: 512000 of
                        // 2048000 bytes gives 512000*100/2048000 = 25. With int math, files over
                        // about 21 MB would overflow.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                // The streams are closed before the signature check so the archive is complete on
                // disk. The finally block closes them again, which has no effect on already closed
                // streams.
                input.close();
                // A downloaded archive that fails the check is deleted and the task reports false.
                if (!hasSameSignature(outputFile)) {
                    outputFile.delete();
                    return ISDOWNLOADED;
                }
                //auto open application after update done
                OpenNewVersion(PATH, outputFile);
                return true;

            } catch (Exception e) {
                // Any failure while connecting, reading, writing or launching is logged and ends
                // with false.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            } finally {
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
            }
            return ISDOWNLOADED;
        }

    }

    private boolean hasSameSignature(File apkFile) {
        // The archive must parse, carry at least one signature and have this app's package name.
        // Then the installed app's signature array must equal the archive's, element by element
        // and in order. Example: [A] against [A] passes, while [A,B] against [B,A] fails.
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package cannot be looked up, the archive is treated as not
            // matching.
            return false;
        }
    }

    /**
     * On Android N and later the file is shared as a content URI through the FileProvider whose
     * authority is given here, with read permission granted to the installer. Earlier versions use
     * a plain file URI built from location, which names the same file because PATH ends with a
     * slash.
     */
    void OpenNewVersion(String location, File outputFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "info.live7.plus7.free.provider", outputFile);
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(apkUri);
            // setFlags replaces all intent flags, so the read grant is the only flag on this
            // intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(location + "update.apk")), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The ads controller is destroyed before the activity's own teardown.
        adsConfigController.destroy();
        super.onDestroy();
    }
}
