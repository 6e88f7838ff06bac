package info.live7.plus7.free.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The matches with a kick-off reminder, each key (the two team ids joined) stored under itself.
 */
public class NotificationStore {
    private final SharedPreferences preferences;

    public NotificationStore(Context context) {
        preferences = context.getSharedPreferences("NotificationStore", Context.MODE_PRIVATE);
    }

    public void update(String id) {
        preferences.edit().putString(id, id).apply();
    }

    public void remove(String id) {
        preferences.edit().remove(id).apply();
    }

    /**
     * True when key is stored with that value.
     */
    public boolean findItem(String key, String value) {
        return value.equals(preferences.getString(key, null));
    }
}
