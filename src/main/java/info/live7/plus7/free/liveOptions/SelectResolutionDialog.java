/*
 * Runs as a floating dialog that lists the servers from the "servers" intent extra in a fixed list
 * without refresh. Tapping a row hands off to the adapter, which fills the four static choice
 * fields. OK returns those fields as result extras, but only if a url and a type are set. Cancel,
 * a drag to dismiss, or back closes the dialog without a result.
 */
package info.live7.plus7.free.liveOptions;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissCallback;
import com.commit451.elasticdragdismisslayout.ElasticDragDismissLinearLayout;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.DialogServersCustomAdapter;
import info.live7.plus7.free.model.Server;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity shown as a floating dialog. It lists the servers passed in the "servers" intent extra
 * and returns the chosen one's name, url, type and secure url to the caller through setResult.
 */
public class SelectResolutionDialog extends AppCompatActivity implements View.OnClickListener, DialogServersCustomAdapter.SingleClickListener {

    /**
     * These views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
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

    protected DialogServersCustomAdapter mAdapter;
    /**
     * The adapter holds this same list object, so clearing it, filling it, and notifying the
     * adapter updates the rows.
     */
    protected List<Server> mDataset;
    /**
     * Written by DialogServersCustomAdapter when the selected row binds; static like
     * SelectVoiceDialog's choice, and cleared by onCreate for each opening.
     */
    public static String server_name, server_url, url_type, secure_url;

    @Override
    public void onItemClickListener(int position, View v) {
        // The click only tells the adapter to update its selection; the static fields hold the
        // choice that OK sends back.
        mAdapter.selectedItem();
    }

    @Override
    public void onClick(View view) {
        // Clicks on views other than the two buttons are ignored.
        switch (view.getId()) {
            case R.id.cancel_action:
                finish();
                break;
            case R.id.ok_action:
                // Only the url and the type are checked. A missing name or secure url is still
                // sent back as a null extra.
                if (server_url == null || url_type == null)
                    Toast.makeText(this, "من فضلك اختار جودة!", Toast.LENGTH_SHORT).show();
                else {
                    // The keys are the ones LiveOptionsActivity reads for request code 3.
                    Intent result = new Intent();
                    result.putExtra("server_name", server_name);
                    result.putExtra("server_url", server_url);
                    result.putExtra("url_type", url_type);
                    result.putExtra("secure_url", secure_url);
                    // RESULT_OK is set only on this path. Every other way of closing leaves the
                    // activity's default canceled result, which carries no extras.
                    setResult(RESULT_OK, result);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_voice_dialog);
        // Binding must come before the first use of any @BindView field below.
        ButterKnife.bind(this);
        // A server chosen in an earlier opening must not be returned for this list.
        server_name = null;
        server_url = null;
        url_type = null;
        secure_url = null;

        mDataset = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dataset must exist before the adapter is built on it, and the adapter's listener
        // before clicks can arrive.
        mAdapter = new DialogServersCustomAdapter(this, mDataset);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Refreshing is switched off because the list comes only from the intent, not from the
        // network.
        mSwipeRefresh.setEnabled(false);

        toolbarTitle.setText(R.string.select_resolution);
        Util.changeViewTypeFace(this, "Cairo-Bold.ttf", toolbarTitle, cancelAction, okAction);

        // Dragging the frame away closes the dialog with no result, just as cancel does.
        draggableFrame.addListener(new ElasticDragDismissCallback() {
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
        // Sizing the window to its content and clearing its background lets the card float over
        // the caller. This runs on every start.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A missing extra leaves the list as it was, empty on first attach.
        ArrayList<Server> servers = getIntent().getParcelableArrayListExtra("servers");
        if (servers != null) {
            mDataset.clear();
            mDataset.addAll(servers);
            mAdapter.notifyDataSetChanged();
        }
        // With an empty list the no-data view shows. For example, three servers hide it and show
        // three rows.
        noDataView.setVisibility(mDataset.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
