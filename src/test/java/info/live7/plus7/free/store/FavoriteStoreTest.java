/*
 * Checks that FavoriteStore and NotificationStore each follow their own update and remove calls
 * through findItem, and that a reminder stored in NotificationStore does not appear in
 * favorites.findAll.
 */
package info.live7.plus7.free.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {

    @Test
    public void findItemFollowsUpdateAndRemoveInEachStore() {
        Context app = RuntimeEnvironment.getApplication();
        FavoriteStore favorites = new FavoriteStore(app);
        NotificationStore reminders = new NotificationStore(app);
        favorites.update("11");
        favorites.update("12");
        reminders.update("1112");
        favorites.remove("12");
        // findItem takes two arguments. Only the matching pair ("11", "11") is expected to be
        // true, and ("11", "12") is expected to be false although "11" is stored.
        assertTrue(favorites.findItem("11", "11"));
        assertFalse(favorites.findItem("12", "12"));
        assertFalse(favorites.findItem("11", "12"));
        // A reminder is no favourite team: findAll goes out as fav_teams[].
        assertEquals(Collections.singletonList("11"), favorites.findAll());
        assertTrue(reminders.findItem("1112", "1112"));
        reminders.remove("1112");
        assertFalse(reminders.findItem("1112", "1112"));
    }
}
