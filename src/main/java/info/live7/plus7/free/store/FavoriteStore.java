/*
 * Keeps favourite team ids in their own private SharedPreferences file, each id as both key and
 * value. This lets findItem(id, id) test membership and findAll return the ids.
 */
package info.live7.plus7.free.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite teams' ids, each stored under itself.
 */
public class FavoriteStore {
    private final SharedPreferences preferences;

    public FavoriteStore(Context context) {
        preferences = context.getSharedPreferences("FavoriteStore", Context.MODE_PRIVATE);
    }

    public void update(String id) {
        // Updating an id that is already stored just overwrites it, so there are no duplicates;
        // apply writes in the background.
        preferences.edit().putString(id, id).apply();
    }

    public void remove(String id) {
        preferences.edit().remove(id).apply();
    }

    /**
     * True when key is stored with that value.
     */
    public boolean findItem(String key, String value) {
        // A key that was never stored reads as null, which gives false.
        return value.equals(preferences.getString(key, null));
    }

    public List<String> findAll() {
        return new ArrayList<>(preferences.getAll().keySet());
    }
}
