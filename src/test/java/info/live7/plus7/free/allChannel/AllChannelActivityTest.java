/*
 * Robolectric tests of AllChannelActivity and AllChannelInGroupActivity against ApiStandIn's
 * sample data. They cover the group list, search, refresh after the data file changes, back, a
 * failed load, the live strip with and without stored home data, and opening a group. openChannels
 * reaches the channels screen through HomeActivity, so home_data is stored before it opens. The
 * tests that edit channels.json put the original bytes back in finally, so later tests read
 * unchanged data.
 */
package info.live7.plus7.free.allChannel;

import static info.live7.plus7.free.testing.ApiStandIn.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import info.live7.plus7.free.R;
import info.live7.plus7.free.home.HomeActivity;
import info.live7.plus7.free.loaders.GetSammariesAsyncTaskLoaderTest;
import info.live7.plus7.free.model.HomeResponse;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.testing.ApiStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AllChannelActivityTest {
    /**
     * The groups the sample data gives, in the order the list shows them.
     */
    static final List<String> GROUPS = asList("Sport Channels", "News and Family", "Radio");

    /** The texts of a list's laid-out rows (R.id.name in each). */
    public static List<String> names(Activity activity) {
        // Runs the pending main-looper work first, so the rows reflect the latest adapter data.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Only rows that are laid out are read, so rows scrolled off screen are missing from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        return names;
    }

    public static void tap(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A name not on screen gives index -1, getChildAt returns null and the tap throws.
        list.getChildAt(names(activity).indexOf(name)).performClick();
    }

    static void search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(text);
        // Filtering happens on the search button's click; setting the text alone does not filter.
        activity.findViewById(R.id.search_action).performClick();
    }

    /** Home, its data stored, then tab 0. */
    public static AllChannelActivity openChannels() {
        ApiStandIn.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home has to have stored home_data before tab 0 is used, or the live strip would have
        // nothing to show.
        waitUntil(() -> !new LivePlusPrefStore(home).getPreferenceValue("home_data").isEmpty());
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(0).select();
        // Selecting tab 0 starts the channels screen; its intent is taken from Home's started
        // activities and built separately.
        Intent intent = shadowOf(home).getNextStartedActivity();
        AllChannelActivity channels = Robolectric.buildActivity(AllChannelActivity.class, intent).setup().get();
        waitUntil(() -> names(channels).equals(GROUPS));
        // Home's own starts (its permission request) must not be taken for this screen's.
        shadowOf(channels.getApplication()).clearNextStartedActivities();
        return channels;
    }

    @Test
    public void groupsSearchRefreshLiveStripAndBack() throws Exception {
        AllChannelActivity channels = openChannels();
        HomeResponse home = new Gson().fromJson(new LivePlusPrefStore(channels).getPreferenceValue("home_data"), HomeResponse.class);
        // The live strip shows one item per channel in the stored home_data.
        int live = ((RecyclerView) channels.findViewById(R.id.centerSnapRecyclerView)).getAdapter().getItemCount();
        assertTrue(live > 0);
        assertEquals(home.getItems().getChannels().size(), live);
        // The loaded groups are also cached under channels_data.
        assertTrue(new LivePlusPrefStore(channels).getPreferenceValue("channels_data").contains("\"News and Family\""));

        // Mixed case still matches "Sport Channels", so the search ignores case.
        search(channels, "SpOrT");
        assertEquals(asList("Sport Channels"), names(channels));
        // An empty search brings back every group.
        search(channels, "");
        assertEquals(GROUPS, names(channels));

        File file = new File(ApiStandIn.dataDir(), "channels.json");
        String json = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        try {
            // Renaming a group in the served file and pressing refresh must show the new name,
            // proving refresh fetches again instead of reusing channels_data.
            Files.write(file.toPath(), json.replace("\"Radio\"", "\"Radio Two\"").getBytes("UTF-8"));
            channels.findViewById(R.id.refresh).performClick();
            waitUntil(() -> names(channels).contains("Radio Two"));
        } finally {
            Files.write(file.toPath(), json.getBytes("UTF-8"));
        }

        channels.findViewById(R.id.back).performClick();
        // The back button finishes the screen.
        assertTrue(channels.isFinishing());
    }

    @Test
    public void aFailedLoadDismissesTheDialog() throws Exception {
        GetSammariesAsyncTaskLoaderTest.withToken();
        File file = new File(ApiStandIn.dataDir(), "channels.json");
        byte[] json = Files.readAllBytes(file.toPath());
        try {
            // A lone brace is not valid JSON, so the channel load fails.
            Files.write(file.toPath(), "{".getBytes("UTF-8"));
            AllChannelActivity channels = Robolectric.buildActivity(AllChannelActivity.class).setup().get();
            // The loading dialog is shown during setup, before the request ends.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            waitUntil(() -> !dialog.isShowing());
            // After the failure the dialog closes and the no-data view appears.
            assertEquals(View.VISIBLE, channels.findViewById(R.id.noData).getVisibility());
        } finally {
            Files.write(file.toPath(), json);
        }
    }

    @Test
    public void liveStripEmptyWithoutStoredHomeData() {
        ApiStandIn.start();
        AllChannelActivity channels = Robolectric.buildActivity(AllChannelActivity.class).setup().get();
        // Without going through Home no home_data is stored, so the live strip has no items.
        assertEquals(0, ((RecyclerView) channels.findViewById(R.id.centerSnapRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void groupOpensItsChannelsSearchAndEmptyGroup() {
        AllChannelActivity channels = openChannels();
        tap(channels, "Sport Channels");
        Intent intent = shadowOf(channels).getNextStartedActivity();
        AllChannelInGroupActivity group = Robolectric.buildActivity(AllChannelInGroupActivity.class, intent).setup().get();
        // The Sport group lists its three channels in order and hides the no-data view.
        assertEquals(asList("Sport One", "Sport Two", "Sport Three"), names(group));
        assertEquals(View.GONE, group.findViewById(R.id.noData).getVisibility());
        search(group, "TWO");
        assertEquals(asList("Sport Two"), names(group));

        // The channels screen is still open, so a second group can be tapped. Radio has no
        // channels, so the group screen shows no rows and the no-data view.
        tap(channels, "Radio");
        group = Robolectric.buildActivity(AllChannelInGroupActivity.class, shadowOf(channels).getNextStartedActivity()).setup().get();
        assertEquals(0, names(group).size());
        assertEquals(View.VISIBLE, group.findViewById(R.id.noData).getVisibility());
    }
}
