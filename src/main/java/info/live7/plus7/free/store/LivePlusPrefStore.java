package info.live7.plus7.free.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and cached values (token, home_data, time_zone, ad unit ids).
 */
public class LivePlusPrefStore {
    private final SharedPreferences preferences;

    public LivePlusPrefStore(Context context) {
        preferences = context.getSharedPreferences("LivePlusPrefStore", Context.MODE_PRIVATE);
    }

    public void addPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never stored.
     */
    public String getPreferenceValue(String key) {
        return preferences.getString(key, "");
    }
}
