/*
 * Lists the playable links of one summary item, passed under the "item" extra, and plays the one
 * tapped. setAdapter adds an entry for each of the item's two URLs that contains "http". A tap
 * runs GetUrlContentTask, which requests the URL without following redirects and takes the
 * Location of a 302 reply, keeping the tapped URL otherwise. The result goes to PlayerActivity
 * both through its static fields and as intent data. A banner ad is loaded with ids read from
 * Firebase Remote Config, and the notification badge follows EventBus events between onStart and
 * onStop.
 */
package info.live7.plus7.free.matchesSammary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.SammariesContentAdapter;
import info.live7.plus7.free.app.DemoApplication;
import info.live7.plus7.free.events.NotificationEvent;
import info.live7.plus7.free.model.SammaryContentItemModel;
import info.live7.plus7.free.model.SammaryModel;
import info.live7.plus7.free.player.PlayerActivity;
import info.live7.plus7.free.utility.GridMarginDecoration;
import info.live7.plus7.free.utility.Util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SammariesContentActivity extends AppCompatActivity implements View.OnClickListener, Util.NavigationOnClickListener {

    /**
     * GetUrlContentTask shows and dismisses it; onDestroy dismisses it if still showing.
     */
    private ProgressDialog progressDialog;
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
    @BindView(R.id.ad_holder)
    RelativeLayout adHolder;
    /**
     * Read from the intent in onCreate before setAdapter, which dereferences it; its image is also
     * passed on to PlayerActivity.
     */
    private SammaryModel sammaryModel;
    private AdView mAdView;
    private SammariesContentAdapter mAdapter;
    /**
     * Holds at most two entries, added once in setAdapter.
     */
    private ArrayList<SammaryContentItemModel> modelList = new ArrayList<>();
    private String notificationMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sammaries_content);
        ButterKnife.bind(this);
        // Must come before setAdapter, which builds the entries from this item; without an "item"
        // extra it is null.
        sammaryModel = getIntent().getParcelableExtra("item");
        findViews();
        initToolbar();
        setAdapter();
        swipeRefreshRecyclerList.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);

        // The swipe reloads nothing here: it only clears the spinner 5000 ms later if the spinner
        // is still showing.
        swipeRefreshRecyclerList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshRecyclerList.isRefreshing())
                            swipeRefreshRecyclerList.setRefreshing(false);
                    }
                }, 5000);
            }
        });
        notificationMessage = "there is no notifications.";
        // The app id and the banner unit id are Remote Config values looked up under keys held in
        // string resources.
        MobileAds.initialize(getApplicationContext(), DemoApplication.getFirebaseRemoteConfig().getString(getResources().getString(R.string.app_admob_app_id)));
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(DemoApplication.getFirebaseRemoteConfig().getString(getResources().getString(R.string.app_admob_banner_unit_id)));
        // The banner is created in code and placed in adHolder; the close button appears only once
        // onAdLoaded reports a loaded ad.
        adHolder.addView(mAdView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                closeAd.setVisibility(View.VISIBLE);
            }
        });
        closeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole ad container; the banner itself is destroyed only in onDestroy.
                adContainer.setVisibility(View.GONE);
            }
        });
        // Not cancelable, so it is dismissed only by onPostExecute or onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Checking Server..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
    }

    private void findViews() {
        ButterKnife.bind(this);
    }

    public void initToolbar() {
        Util.manipulateToolbar(this, toolbar, R.drawable.ic_stat_arrow_back, this, true);
        notificationCountView = toolbar.findViewById(R.id.notificationCountView);
        FrameLayout notificationAction = toolbar.findViewById(R.id.notification_action);
        ImageView refresh = toolbar.findViewById(R.id.refresh);


        notificationAction.setOnClickListener(this);
        refresh.setOnClickListener(this);
    }

    private void setAdapter() {
        // An entry is added for each URL that contains "http": the first carries secure_url with a
        // null second URL, the second carries secure_url2 with a null first URL, and both carry
        // the item's image. If only secure_url2 qualifies, the list has a single entry.
        if (sammaryModel.getSecure_url().contains("http"))
            modelList.add(new SammaryContentItemModel(sammaryModel.getImage(), sammaryModel.getSecure_url(), null));
        if (sammaryModel.getSecure_url2().contains("http"))
            modelList.add(new SammaryContentItemModel(sammaryModel.getImage(), null, sammaryModel.getSecure_url2()));
        mAdapter = new SammariesContentAdapter(this, modelList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new GridMarginDecoration(this, 2, 2, 2, 2));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new SammariesContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SammaryContentItemModel item) {
                // Requests the first URL unless it is null, empty or the text "null", and
                // otherwise the second. The same URL goes to the constructor, where it is kept as
                // the fallback, and to execute, where it is fetched.
                if (item.getSecure_url() != null && !item.getSecure_url().isEmpty() && !item.getSecure_url().equalsIgnoreCase("null"))
                    new GetUrlContentTask(item.getSecure_url()).execute(item.getSecure_url());
                else
                    new GetUrlContentTask(item.getSecure_url2()).execute(item.getSecure_url2());
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.notification_action:
                Toast.makeText(this, notificationMessage, Toast.LENGTH_SHORT).show();
                break;
            // Here refresh only shows the toast; nothing is reloaded.
            case R.id.refresh:
                Toast.makeText(this, "Refreshing...", Toast.LENGTH_SHORT).show();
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
        EventBus.getDefault().register(this);
        notificationCountView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The banner and a dialog still showing are released before the activity is torn down.
        mAdView.destroy();
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Resolves one URL on a background thread, then opens the player on the main thread with the
     * result; progressDialog covers the wait.
     */
    private class GetUrlContentTask extends AsyncTask<String, Integer, String> {
        private String secureUrl;

        public GetUrlContentTask(String secure_url) {
            this.secureUrl = secure_url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection connection = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Like the API client, it gives up on a server that does not answer in 60 s.
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);
                // Redirects are not followed, so a 302 reply stays readable along with its
                // Location header instead of being replaced by the target's reply.
                connection.setInstanceFollowRedirects(false);
                // Reading the headers sends the request; the loop only prints them to standard
                // output.
                Map<String, List<String>> headers = connection.getHeaderFields();
                System.out.println("Printing Response Header...\n");

                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    System.out.println("Key : " + entry.getKey()
                            + " ,Value : " + entry.getValue());
                }
                System.out.println("\nGet Response Header By Key ...\n");
                String server = connection.getHeaderField("Location");

                // Any other status, such as 200 or 301, falls through to return null, as does any
                // exception; finally disconnects in every case.
                int responseCode = connection.getResponseCode();
                // Only a 302 redirect yields the resolved stream location
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    return server;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            if (s == null) {
                System.out.println("Key 'Server' is not found!");
            } else {
                System.out.println("Server - " + s);
            }
            System.out.println("\n Done");

            // On null the tapped URL is kept. Otherwise every "_definst_/" is removed, so
            // live/_definst_/a.m3u8 becomes live/a.m3u8.
            if (s != null) {
                secureUrl = s.replace("_definst_/", "");
            }
            // PlayerActivity receives the URL, the item's image and an empty name through static
            // fields that are set just before it is started.
            PlayerActivity.SHARED_URL = secureUrl;
            PlayerActivity.SHARED_CHANNEL_LOGO = sammaryModel.getImage();
            PlayerActivity.SHARED_CHANNEL_NAME = "";

            // The URL is also set as the intent data, together with a fixed VIEW action string and
            // extension decoders turned off.
            Intent intent = new Intent(SammariesContentActivity.this, PlayerActivity.class);
            intent.putExtra("prefer_extension_decoders", false);
            intent.setData(Uri.parse(secureUrl));
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
            startActivity(intent);

        }
    }
}
