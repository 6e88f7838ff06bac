/*
 * Shows one channel's servers in a list inside a drag-to-dismiss frame, titled with the
 * "channel_name" extra. The choice is carried by the static fields url, type and secure_url: the
 * adapter writes them and onClick reads them. OK sends the choice by type either to
 * WebPlayerActivity or to PlayerActivity. PlayerActivity's path, logo and name are set in play().
 * Cancel, or dragging the frame away, closes the screen.
 */
package info.live7.plus7.free.channelsServers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissCallback;
import com.commit451.elasticdragdismisslayout.ElasticDragDismissLinearLayout;

import info.live7.plus7.free.R;
import info.live7.plus7.free.adapter.DialogCustomSelectServerAdapter;
import info.live7.plus7.free.model.Server;
import info.live7.plus7.free.player.PlayerActivity;
import info.live7.plus7.free.player.WebPlayerActivity;
import info.live7.plus7.free.utility.Util;

import java.util.ArrayList;

/**
 * Activity shown as a floating dialog: the servers of one channel (extra "servers"); OK plays the
 * chosen one by its type, as the match screen does.
 */
public class SelectServerActivity extends AppCompatActivity implements View.OnClickListener, DialogCustomSelectServerAdapter.SingleClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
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
     * Set by DialogCustomSelectServerAdapter when the selected row binds.
     */
    public static String url, type, secure_url;
    protected DialogCustomSelectServerAdapter mAdapter;
    /**
     * Both come from the extras and are passed on to PlayerActivity as the logo and name.
     */
    private String channelName, channelImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_voice_dialog);
        ButterKnife.bind(this);
        // A previous channel's choice must not play here; the adapter sets these again when the
        // selected row binds.
        url = null;
        type = null;
        secure_url = null;
        channelName = getIntent().getStringExtra("channel_name");
        channelImage = getIntent().getStringExtra("channel_image");
        // This extra must be present: the adapter is built from it and isEmpty is called on it
        // below.
        ArrayList<Server> servers = getIntent().getParcelableArrayListExtra("servers");

        toolbarTitle.setText(channelName);
        // One call sets the bold Cairo font on the title and on both buttons.
        Util.changeViewTypeFace(this, "Cairo-Bold.ttf", toolbarTitle, cancelAction, okAction);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // It calls back through setOnItemClickListener when a row is tapped.
        mAdapter = new DialogCustomSelectServerAdapter(this, servers);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The shared dialog layout wraps the list in a SwipeRefreshLayout; nothing here refreshes.
        findViewById(R.id.swipeRefresh).setEnabled(false);
        // An empty list shows the noData view instead. OK then only toasts, because url stays
        // null.
        noDataView.setVisibility(servers.isEmpty() ? View.VISIBLE : View.GONE);

        draggableFrame.addListener(new ElasticDragDismissCallback() {
            @Override
            public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {

            }

            @Override
            public void onDragDismissed() {
                // Dragging the frame past its dismiss point closes the dialog, the same as Cancel.
                finish();
            }
        });
        cancelAction.setOnClickListener(this);
        okAction.setOnClickListener(this);
    }

    @Override
    public void onItemClickListener(int position, View v) {
        // The adapter keeps the selection; rebinding pushes it into the fields above.
        mAdapter.selectedItem();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_action:
                finish();
                break;
            case R.id.ok_action:
                // Routes by type, compared ignoring case. With url set, "0" opens the web player
                // with url, "1" plays url, and "2" plays secure_url only if it is non-null. A null
                // url or type shows a toast asking for a server. Any other type starts nothing.
                if (url == null || type == null) {
                    Toast.makeText(this, "من فضلك اختار سيرفر!", Toast.LENGTH_SHORT).show();
                } else if (type.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(this, WebPlayerActivity.class);
                    intent.putExtra("player_path", url);
                    startActivity(intent);
                } else if (type.equalsIgnoreCase("1")) {
                    play(url);
                } else if (type.equalsIgnoreCase("2") && secure_url != null) {
                    play(secure_url);
                }
                break;
        }
    }

    private void play(String path) {
        // PlayerActivity reads these static fields, so they are set before it starts.
        PlayerActivity.SHARED_URL = path;
        PlayerActivity.SHARED_CHANNEL_LOGO = channelImage;
        PlayerActivity.SHARED_CHANNEL_NAME = channelName;
        Intent intent = new Intent(this, PlayerActivity.class);
        // The path goes both into SHARED_URL and into the intent's data URI, and extension
        // decoders are turned off.
        intent.putExtra("prefer_extension_decoders", false);
        intent.setData(Uri.parse(path));
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        startActivity(intent);
    }
}
