/*
 * Loads explanation videos through a loader and shows them in a pull-to-refresh list that reuses
 * the summaries adapter. One LoaderCallbacks field drives the loading. A pull-down and the toolbar
 * refresh button both restart loader 0, and each non-null result replaces the contents of
 * modelList in place, the list the adapter holds. The toolbar's notification badge is hidden in
 * onStart and shown when a NotificationEvent arrives over EventBus while the screen is started;
 * tapping the bell toasts the latest message.
 */
package info.live7.plus7.free.appExplanations;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.MatchesSammariesAdapter;
import info.live7.plus7.free.events.NotificationEvent;
import info.live7.plus7.free.loaders.GetExplanationsAsyncTaskLoader;
import info.live7.plus7.free.matchesSammary.SammariesContentActivity;
import info.live7.plus7.free.model.MatchesSammariesResponse;
import info.live7.plus7.free.model.SammaryModel;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The drawer's explanations: videos from api/videos/2 in the summaries' rows, in the API's order.
 * An item opens SammariesContentActivity as a summary does.
 */
public class ExplanationsActivity extends AppCompatActivity implements View.OnClickListener, Util.NavigationOnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh_recycler_list)
    SwipeRefreshLayout swipeRefreshRecyclerList;
    private LinearLayout notificationCountView;
    private MatchesSammariesAdapter mAdapter;
    /**
     * This is the adapter's backing list. It is cleared and refilled but never replaced, so the
     * adapter keeps seeing it.
     */
    private ArrayList<SammaryModel> modelList = new ArrayList<>();
    private String notificationMessage = "there is no notifications.";
    private LoaderManager.LoaderCallbacks<List<MatchesSammariesResponse>> getExplanationsLoader = new LoaderManager.LoaderCallbacks<List<MatchesSammariesResponse>>() {
        @Override
        public Loader<List<MatchesSammariesResponse>> onCreateLoader(int id, Bundle args) {
            // Called by initLoader only when loader 0 does not exist yet, and by every
            // restartLoader.
            return new GetExplanationsAsyncTaskLoader(ExplanationsActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<MatchesSammariesResponse>> loader, List<MatchesSammariesResponse> data) {
            // Delivered first from the file copy, then from the network; null keeps the list.
            if (data != null) {
                modelList.clear();
                // Only the first response's data is shown, so a non-null result must hold at least
                // one response.
                modelList.addAll(data.get(0).getData());
                mAdapter.notifyDataSetChanged();
            }
            // This runs on every delivery, so a null result also ends the refresh.
            swipeRefreshRecyclerList.setRefreshing(false);
        }

        @Override
        public void onLoaderReset(Loader<List<MatchesSammariesResponse>> loader) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The summary links' screen without its ad.
        setContentView(R.layout.activity_sammaries_content);
        ButterKnife.bind(this);
        // Passes this activity as the navigation listener, so setNavigationOnClickListener below
        // handles the toolbar's back icon.
        Util.manipulateToolbar(this, toolbar, R.drawable.ic_stat_arrow_back, this, true);
        // Looked up here, before onStart hides it and before any event can show it.
        notificationCountView = toolbar.findViewById(R.id.notificationCountView);
        toolbar.findViewById(R.id.notification_action).setOnClickListener(this);
        toolbar.findViewById(R.id.refresh).setOnClickListener(this);

        mAdapter = new MatchesSammariesAdapter(this, modelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new MatchesSammariesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SammaryModel item) {
                Intent intent = new Intent(ExplanationsActivity.this, SammariesContentActivity.class);
                // The model must implement Parcelable, or this cast throws.
                intent.putExtra("item", (Parcelable) item);
                startActivity(intent);
            }
        });

        swipeRefreshRecyclerList.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshRecyclerList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // restartLoader drops the current loader and starts a new one, so every pull
                // fetches again.
                getSupportLoaderManager().restartLoader(0, null, getExplanationsLoader);
            }
        });
        // The spinner is turned on by hand because the first load starts without a pull gesture.
        swipeRefreshRecyclerList.setRefreshing(true);
        // After a rotation, initLoader reuses the existing loader 0 and redelivers its last result
        // instead of loading again.
        getSupportLoaderManager().initLoader(0, null, getExplanationsLoader);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notification_action:
                Toast.makeText(this, notificationMessage, Toast.LENGTH_SHORT).show();
                break;
            case R.id.refresh:
                // The refresh button shows the spinner itself, since no pull gesture started it.
                swipeRefreshRecyclerList.setRefreshing(true);
                getSupportLoaderManager().restartLoader(0, null, getExplanationsLoader);
                break;
        }
    }

    @Override
    public void setNavigationOnClickListener() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so views can be touched; the message
        // is kept for the next bell tap.
        notificationCountView.setVisibility(View.VISIBLE);
        notificationMessage = event.getMessage();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // The badge is hidden each time the screen starts, and events arrive only between register
        // and unregister.
        notificationCountView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
