/*
 * Drives the match-summary screens against ApiStandIn's server, which reads its JSON files on each
 * request. home gives a HomeActivity that holds a token, summaries selects the second tab and
 * waits for MatchesSammaries to hold 3 items, and rows, tap and play read and act on the visible
 * rows of a screen's recycler_view. The tests rewrite videos.json to change what the server
 * returns and restore it in finally, because the data folder is shared by all tests in the JVM.
 * home, follow and frames are also used by SettingsActivityTest.
 */
package info.live7.plus7.free.matchesSammary;

import static info.live7.plus7.free.testing.ApiStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import info.live7.plus7.free.R;
import info.live7.plus7.free.home.HomeActivity;
import info.live7.plus7.free.player.PlayerActivity;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.testing.ApiStandIn;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchesSammariesTest {

    /** The launcher screen once it holds an API token. */
    public static HomeActivity home() {
        ApiStandIn.start();
        // setup takes the activity through creation to a resumed, visible state. The wait then
        // runs the main looper until the "token" preference is filled.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> !new LivePlusPrefStore(home).getPreferenceValue("token").isEmpty());
        return home;
    }

    /** Builds the activity that {@code from} started last, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent of the most recent activity start recorded
        // for from.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The new activity is built from the same intent, so the extras of the real start reach
        // it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the frames due in the next 50 ms (layout of changed lists). */
    public static void frames() {
        // Advances the main looper's clock by 50 ms and runs what falls due. RecyclerView lays out
        // changed items in a posted frame, so without this the children read afterwards can still
        // be the old ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row texts of the screen's recycler_view, after the pending frames. */
    public static List<String> rows(Activity activity) {
        frames();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows lists the laid-out rows rather than every
        // adapter item.
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.sammary_title)).getText().toString());
        return rows;
    }

    /**
     * row indexes the attached children from the last layout, not adapter positions.
     */
    public static void tap(Activity activity, int row) {
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
    }

    /** Taps a link row and returns the URL PlayerActivity is started with. */
    public static String play(SammariesContentActivity content, int row) {
        // Clearing the queue makes sure the intent read below comes from this tap and not from an
        // earlier start.
        shadowOf(content).clearNextStartedActivities();
        tap(content, row);
        Intent[] next = new Intent[1];
        // The start can come only after posted work has run, so this polls. The assignment inside
        // the lambda goes through an array because a lambda cannot assign a local variable.
        waitUntil(() -> (next[0] = shadowOf(content).getNextStartedActivity()) != null);
        assertEquals(PlayerActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getDataString();
    }

    private static MatchesSammaries summaries() {
        HomeActivity home = home();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        MatchesSammaries summaries = follow(home, MatchesSammaries.class);
        RecyclerView list = summaries.findViewById(R.id.recycler_view);
        // This counts adapter items rather than rows, because attached children exist only after a
        // layout pass.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        return summaries;
    }

    @Test
    public void listsNewestFirstAndFetchesAgainOnRefreshAndSwipe() throws Exception {
        MatchesSammaries summaries = summaries();
        List<String> newestFirst = Arrays.asList("Sea Wolves 3 - 2 City Rangers", "Red Lions 0 - 0 River Foxes", "Golden Stars 2 - 1 Desert Hawks");
        assertEquals(newestFirst, rows(summaries));
        File videos = new File(ApiStandIn.dataDir(), "videos.json");
        String data = new String(Files.readAllBytes(videos.toPath()), "UTF-8");
        try {
            // Changing one score lets the test tell a freshly fetched list from the one already
            // shown.
            Files.write(videos.toPath(), data.replace("Sea Wolves 3", "Sea Wolves 4").getBytes("UTF-8"));
            summaries.findViewById(R.id.refresh).performClick();
            waitUntil(() -> rows(summaries).equals(Arrays.asList("Sea Wolves 4 - 2 City Rangers", newestFirst.get(1), newestFirst.get(2))));
            // The original data is restored before the swipe, so the swipe's fetch shows up as a
            // return to "Sea Wolves 3".
            Files.write(videos.toPath(), data.getBytes("UTF-8"));
            SwipeRefreshLayout swipe = summaries.findViewById(R.id.swipe_refresh_recycler_list);
            // SwipeRefreshLayout keeps its refresh listener in the private field mListener.
            // Reading it by reflection and calling onRefresh skips the drag gesture, but it ties
            // the test to that field name.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitUntil(() -> rows(summaries).equals(newestFirst));
            // Saved, then read back while the API fails: still newest first.
            Files.write(videos.toPath(), "{".getBytes("UTF-8"));
            MatchesSammaries again = Robolectric.buildActivity(MatchesSammaries.class).setup().get();
            waitUntil(() -> rows(again).equals(newestFirst));
        } finally {
            Files.write(videos.toPath(), data.getBytes("UTF-8"));
        }
    }

    @Test
    public void aSummaryListsItsLinksAndPlaysWhereTheyLead() throws Exception {
        // Red Lions' first link goes straight to a playlist; its second is empty.
        String base = ApiStandIn.start();
        File videos = new File(ApiStandIn.dataDir(), "videos.json");
        String data = new String(Files.readAllBytes(videos.toPath()), "UTF-8");
        Files.write(videos.toPath(), data.replace("stream/summary-2\"", "live/summary-2.m3u8\"").getBytes("UTF-8"));
        try {
            MatchesSammaries summaries = summaries();

            // Row 1 is Red Lions, the second entry in newest-first order.
            tap(summaries, 1);
            SammariesContentActivity content = follow(summaries, SammariesContentActivity.class);
            // Only one row is expected, so the empty second link gives no row.
            assertEquals(1, rows(content).size());
            // A link that already names a playlist is expected to be played unchanged.
            assertEquals(base + "live/summary-2.m3u8", play(content, 0));

            // Row 0 is Sea Wolves. Both of its links are stream/ paths, and the expected URLs are
            // what the server redirects them to.
            tap(summaries, 0);
            content = follow(summaries, SammariesContentActivity.class);
            assertEquals(2, rows(content).size());
            // stream/* answers 302 to live/_definst_/*.m3u8
            assertEquals(base + "live/summary-3.m3u8", play(content, 0));
            assertEquals(base + "live/summary-3-long.m3u8", play(content, 1));
        } finally {
            Files.write(videos.toPath(), data.getBytes("UTF-8"));
        }
    }
}
