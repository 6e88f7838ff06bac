package info.live7.plus7.free.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import info.live7.plus7.free.R;

/**
 * Plays the stream given as the intent's data URI. Callers set the static fields before starting
 * it; the name and logo label the stream.
 */
public class PlayerActivity extends AppCompatActivity {
    public static String SHARED_URL, SHARED_CHANNEL_LOGO, SHARED_CHANNEL_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ((TextView) findViewById(R.id.channel_name)).setText(SHARED_CHANNEL_NAME);
        Glide.with(this)
                .load(SHARED_CHANNEL_LOGO)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) findViewById(R.id.channel_logo));
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(getIntent().getData());
        videoView.start();
    }
}
