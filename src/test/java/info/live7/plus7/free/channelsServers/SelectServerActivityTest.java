/*
 * Checks the server-choice dialog reached from a channel inside a group: the rows it lists, the
 * refusal when OK is pressed with nothing chosen, which player each server starts, and Cancel. The
 * helper choose taps a row, idles through names, presses OK and returns the intent that OK
 * started. Because that intent is taken off the queue, the test can reuse one dialog for several
 * choices and each call sees only its own start. channels.json is edited under ApiStandIn's data
 * directory before the channel list loads and restored in finally, so only that one load sees the
 * change.
 */
package info.live7.plus7.free.channelsServers;

import static info.live7.plus7.free.allChannel.AllChannelActivityTest.names;
import static info.live7.plus7.free.allChannel.AllChannelActivityTest.openChannels;
import static info.live7.plus7.free.allChannel.AllChannelActivityTest.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import info.live7.plus7.free.R;
import info.live7.plus7.free.allChannel.AllChannelInGroupActivity;
import info.live7.plus7.free.player.PlayerActivity;
import info.live7.plus7.free.player.WebPlayerActivity;
import info.live7.plus7.free.testing.ApiStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectServerActivityTest {

    /** Taps the server row, then OK; returns what OK started. */
    static Intent choose(SelectServerActivity dialog, String server) {
        if (server != null) tap(dialog, server);
        names(dialog); // idles: the rebind after the tap sets the chosen server
        dialog.findViewById(R.id.ok_action).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue and returns null when OK
        // started nothing, which is what the no-selection case checks for.
        return shadowOf(dialog).getNextStartedActivity();
    }

    @Test
    public void channelOpensItsServersAndOkPlaysByType() throws Exception {
        String base = ApiStandIn.start();
        // Type 2 plays secure_url: make the SD server's url differ from it.
        File file = new File(ApiStandIn.dataDir(), "channels.json");
        String json = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        Activity channels;
        try {
            // The replacement only touches the SD server's url field, so that field and the SD
            // server's other stream address no longer agree.
            Files.write(file.toPath(), json.replace("\"url\": \"{base}stream/sport-one-sd", "\"url\": \"{base}x").getBytes("UTF-8"));
            channels = openChannels();
        } finally {
            // Restored even when loading fails, so later tests read the file unchanged.
            Files.write(file.toPath(), json.getBytes("UTF-8"));
        }
        tap(channels, "Sport Channels");
        // Robolectric records started activities but does not launch them, so each next screen is
        // built from the intent the previous one queued.
        Activity group = Robolectric.buildActivity(AllChannelInGroupActivity.class, shadowOf(channels).getNextStartedActivity()).setup().get();
        tap(group, "Sport One");
        SelectServerActivity dialog = Robolectric.buildActivity(SelectServerActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        assertEquals(asList("Web", "HD", "SD"), names(dialog));

        // A null server skips the tap, so OK is pressed with no row chosen; the dialog is expected
        // to show a toast and start nothing.
        assertNull(choose(dialog, null));
        assertEquals("من فضلك اختار سيرفر!", ShadowToast.getTextOfLatestToast());

        Intent web = choose(dialog, "Web");
        assertEquals(WebPlayerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "page/sport-one", web.getStringExtra("player_path"));

        Intent hd = choose(dialog, "HD");
        assertEquals(PlayerActivity.class.getName(), hd.getComponent().getClassName());
        assertEquals(base + "live/sport-one-hd.m3u8", hd.getDataString());
        // The HD choice is also expected to set PlayerActivity's static SHARED_CHANNEL_NAME and
        // SHARED_CHANNEL_LOGO, so these are read from the class rather than from the intent.
        assertEquals("Sport One", PlayerActivity.SHARED_CHANNEL_NAME);
        assertEquals(base + "img/sport-one.png", PlayerActivity.SHARED_CHANNEL_LOGO);

        // The SD url was rewritten to {base}x, so an intent that still carries stream/sport-one-sd
        // shows the address came from a field other than url.
        assertEquals(base + "stream/sport-one-sd", choose(dialog, "SD").getDataString());

        dialog.findViewById(R.id.cancel_action).performClick();
        // Cancel starts nothing and is only expected to finish the dialog.
        assertTrue(dialog.isFinishing());
    }
}
