package info.live7.plus7.free.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite channels' ids, sent with the home requests. Nothing in the app stores one yet.
 */
public class ChannelsStore {
    private final SharedPreferences preferences;

    public ChannelsStore(Context context) {
        preferences = context.getSharedPreferences("ChannelsStore", Context.MODE_PRIVATE);
    }

    public List<String> findAll() {
        return new ArrayList<>(preferences.getAll().keySet());
    }
}
