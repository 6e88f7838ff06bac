package info.live7.plus7.free.app;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import info.live7.plus7.free.R;

import java.util.HashMap;
import java.util.Map;

public class DemoApplication extends Application {
    private static DemoApplication instance;
    private Tracker mTracker;

    public static DemoApplication getInstance() {
        return instance;
    }

    public static FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Gives the remote config its defaults: the Mobile Ads app id and banner unit id (the SDK's
     * test ids).
     */
    public void startRemoteConfig() {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(getString(R.string.app_admob_app_id), "ca-app-pub-3940256099942544~3347511713");
        defaults.put(getString(R.string.app_admob_banner_unit_id), "ca-app-pub-3940256099942544/6300978111");
        getFirebaseRemoteConfig().setDefaults(defaults);
    }

    /**
     * The app's one analytics tracker, made on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null)
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-1");
        return mTracker;
    }
}
