package info.live7.plus7.free.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import info.live7.plus7.free.R;

/**
 * Plays a stream whose player is a web page: loads the "player_path" extra with JavaScript on.
 */
public class WebPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_player);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("player_path"));
    }
}
