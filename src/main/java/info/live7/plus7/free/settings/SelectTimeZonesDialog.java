/*
 * Loads the list from the bundled JSON with Gson and shows it in a RecyclerView through
 * DialogTimeZonesCustomAdapter. It also wires the two buttons and the drag-to-dismiss frame. The
 * selection lives in the static time_zone field, which the adapter writes. OK checks that field
 * and either warns with a toast or returns RESULT_OK; Cancel and a drag dismiss simply finish.
 * onStart shrinks the window to its content over a transparent background, so the activity shows
 * as a floating dialog.
 */
package info.live7.plus7.free.settings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissCallback;
import com.commit451.elasticdragdismisslayout.ElasticDragDismissLinearLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.DialogTimeZonesCustomAdapter;
import info.live7.plus7.free.model.TimeZoneItem;
import info.live7.plus7.free.utility.Util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Activity shown as a floating dialog listing the time zones of assets/time_zones.json. The
 * adapter saves the chosen one; OK returns RESULT_OK once a zone is chosen.
 */
public class SelectTimeZonesDialog extends AppCompatActivity implements View.OnClickListener, DialogTimeZonesCustomAdapter.SingleClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.draggable_frame)
    ElasticDragDismissLinearLayout draggableFrame;
    @BindView(R.id.cancel_action)
    Button cancelAction;
    @BindView(R.id.ok_action)
    Button okAction;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The chosen zone's text, set by DialogTimeZonesCustomAdapter when the selected row binds.
     */
    public static String time_zone;
    private DialogTimeZonesCustomAdapter mAdapter;

    /**
     * A row click only asks the adapter to update its selection; the position and view passed in
     * go unused.
     */
    @Override
    public void onItemClickListener(int position, View v) {
        mAdapter.selectedItem();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_action:
                finish();
                break;
            case R.id.ok_action:
                // time_zone is static, so a zone chosen during an earlier opening still counts
                // here, and OK can succeed without a new pick.
                if (time_zone == null)
                    Toast.makeText(this, "من فضلك اختار منطقة زمنية!", Toast.LENGTH_SHORT).show();
                else {
                    // No data intent is attached, so the result carries only RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_voice_dialog);
        // Binding must follow setContentView, because it looks the views up in the window's decor
        // view; before it, every bound field is null.
        ButterKnife.bind(this);
        toolbarTitle.setText("المنطقة الزمنية");
        Util.changeViewTypeFace(this, "Cairo-Bold.ttf", toolbarTitle, cancelAction, okAction);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // readTimeZones runs before the adapter is built, so a missing or unreadable asset stops
        // onCreate with an exception.
        mAdapter = new DialogTimeZonesCustomAdapter(this, readTimeZones());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The list is local, so there is nothing to refresh.
        mSwipeRefresh.setEnabled(false);

        // Only the dismiss is acted on. Like Cancel, it finishes with no result set.
        draggableFrame.addListener(new ElasticDragDismissCallback() {
            @Override
            public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {

            }

            @Override
            public void onDragDismissed() {
                finish();
            }
        });
        cancelAction.setOnClickListener(this);
        okAction.setOnClickListener(this);
    }

    /**
     * Reads assets/time_zones.json as UTF-8 and lets Gson map the array onto TimeZoneItem objects;
     * the anonymous TypeToken keeps the generic List type that erasure would otherwise lose.
     * try-with-resources closes the reader whether parsing succeeds or not. An IOException is
     * rethrown as an IllegalStateException, so callers need no checked handling.
     */
    private List<TimeZoneItem> readTimeZones() {
        try (Reader reader = new InputStreamReader(getAssets().open("time_zones.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<TimeZoneItem>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // WRAP_CONTENT in both directions sizes the window to the layout instead of the full
        // screen, and the transparent drawable removes the window's default background so that
        // only the layout shows.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
