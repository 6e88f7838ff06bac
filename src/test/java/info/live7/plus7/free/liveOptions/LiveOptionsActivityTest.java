/*
 * Checks LiveOptionsActivity as opened from HomeActivity's match rows: how each kind of match is
 * shown, the commentator and quality dialogs, playback by url type, and the popup reminder. open()
 * builds the home screen on first use and reuses it for the rest of the test. Each call clicks the
 * named row and builds an options screen from the intent that click queued. Dialogs are built from
 * the intent queued by startActivityForResult, and choose passes their result back with
 * receiveResult, because Robolectric does not deliver results itself. Every controller goes
 * through track, and closeScreens destroys them newest first.
 */
package info.live7.plus7.free.liveOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.VideoView;

import info.live7.plus7.free.R;
import info.live7.plus7.free.home.HomeActivity;
import info.live7.plus7.free.model.Match;
import info.live7.plus7.free.player.PlayerActivity;
import info.live7.plus7.free.player.WebPlayerActivity;
import info.live7.plus7.free.testing.ApiStandIn;
import info.live7.plus7.free.utility.CustomBubblePopup;
import info.live7.plus7.free.utility.Util;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Match options, reached from the home screen's match rows against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveOptionsActivityTest {
    /**
     * Controllers in the order they were built; closeScreens walks it backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Null until the first open in a test, which builds the home screen and waits for its rows.
     */
    private HomeActivity home;
    /**
     * The last start-for-result request, kept so that choose returns the dialog's result against
     * the same intent.
     */
    private ShadowActivity.IntentForResult request;
    /**
     * Base URL from ApiStandIn.start(), used as the prefix of every expected address.
     */
    private String base;

    @Before
    public void clearEarlierSelections() {
        // The selection lists are static and only an options screen's onDestroy clears them.
        LiveOptionsActivity.channels = null;
        LiveOptionsActivity.servers = null;
    }

    @After
    public void closeScreens() {
        // Newest first, so options screens and dialogs are destroyed before the home screen that
        // opened them.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    private LiveOptionsActivity open(String team) {
        if (home == null) {
            base = ApiStandIn.start();
            home = track(Robolectric.buildActivity(HomeActivity.class)).get();
            // The rows appear only after the data loads, so the first open polls for the named
            // row.
            ApiStandIn.waitUntil(() -> row(team) != null);
        }
        row(team).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return track(Robolectric.buildActivity(LiveOptionsActivity.class, intent)).get();
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        // setup takes the activity through create, start and resume before it is recorded.
        started.add(c.setup());
        return c;
    }

    private View row(String team) {
        RecyclerView list = home.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.team1_name);
            if (name != null && name.getText().toString().equals(team)) return list.getChildAt(i);
        }
        // Returns null rather than throwing, so waitUntil can keep polling until the row exists.
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // If the tap shows no toast, this returns whatever toast came last, possibly from an
        // earlier step.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the card and opens the dialog it asks for. */
    private <T extends Activity> T dialog(Activity options, int card, Class<T> cls) {
        options.findViewById(card).performClick();
        // The request is taken off the queue and kept in the field, so choose can answer it.
        request = shadowOf(options).getNextStartedActivityForResult();
        return Robolectric.buildActivity(cls, request.intent).setup().get();
    }

    /** Picks the row, taps OK and hands the dialog's result back to the options screen. */
    private void choose(Activity options, Activity dialog, int row) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        list.getChildAt(row).performClick();
        // The check mark shows only after the list rebinds, so it is polled before OK is pressed.
        ApiStandIn.waitUntil(() -> ((Checkable) list.getChildAt(row).findViewById(R.id.single_list_item_check_button)).isChecked());
        dialog.findViewById(R.id.ok_action).performClick();
        assertTrue(dialog.isFinishing());
        // Passes the dialog's result code and intent as the options screen's onActivityResult
        // would get them.
        shadowOf(options).receiveResult(request.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    @Test
    public void showsTheMatchAsBindDataDecides() {
        LiveOptionsActivity live = open("Red Lions");
        assertEquals("Premier Cup", text(live, R.id.text2));
        assertEquals("Blue Eagles", text(live, R.id.team2_name));
        assertEquals("1", text(live, R.id.team1_score));
        assertEquals(View.VISIBLE, shown(live, R.id.teams_score));
        // The regex accepts 60' or 61', so a minute boundary passing between load and check
        // doesn't fail the test.
        assertTrue(text(live, R.id.time).matches("6[01]'"));
        // Two commentators: nothing is chosen up front.
        assertEquals(live.getString(R.string.select_cjannel), text(live, R.id.card1_text));

        LiveOptionsActivity finished = open("Golden Stars");
        assertEquals("أنتهت", text(finished, R.id.text1));
        assertEquals(View.VISIBLE, shown(finished, R.id.teams_score));
        // A finished match shows its score but an empty time.
        assertEquals("", text(finished, R.id.time));
        // One commentator with one channel is chosen up front.
        assertEquals("Sami Adel", text(finished, R.id.card2_text));
        assertEquals("Sport Two", text(finished, R.id.card1_text));

        LiveOptionsActivity soon = open("Sea Wolves");
        Match match = soon.getIntent().getParcelableExtra("item");
        assertEquals("Soon", text(soon, R.id.text1));
        assertEquals(View.GONE, shown(soon, R.id.teams_score));
        // A match that hasn't started hides the score and shows its date formatted by
        // Util.manipulateDateFormat.
        assertEquals(Util.manipulateDateFormat(match.getMatch_date_time(), soon), text(soon, R.id.time));

        LiveOptionsActivity show = open("Cup Draw Show");
        assertEquals(View.GONE, shown(show, R.id.teams_score));
        assertEquals(View.GONE, shown(show, R.id.teams_time));
        // A row without a second team hides the score, the time and the second team's view.
        assertEquals(View.GONE, shown(show, R.id.team2View));
    }

    @Test
    public void commentatorThenQualityThenPlayByUrlType() {
        LiveOptionsActivity options = open("Red Lions");
        // Pressing play with no quality chosen, and quality with no channel chosen, each only show
        // a toast; the order is channel, then quality, then play.
        assertEquals("الرجاء اختيار جودة!", tap(options, R.id.card4));
        assertEquals("أختار قناة!", tap(options, R.id.card3));

        SelectVoiceDialog voice = dialog(options, R.id.card2, SelectVoiceDialog.class);
        assertEquals("Omar Nabil", ((TextView) voice.mRecyclerView.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("من فضلك اختار معلق!", tap(voice, R.id.ok_action));
        // OK with nothing ticked shows a toast and keeps the dialog open.
        assertFalse(voice.isFinishing());
        choose(options, voice, 0);
        assertEquals("Sami Adel", text(options, R.id.card2_text));
        // Choosing the first commentator also fills the channel card with Sport One.
        assertEquals("Sport One", text(options, R.id.card1_text));

        choose(options, dialog(options, R.id.card3, SelectResolutionDialog.class), 0);
        // Quality row 0 is Web, which opens WebPlayerActivity with the page address in the
        // player_path extra.
        assertEquals("Web", text(options, R.id.card3_text));
        tap(options, R.id.card4);
        Intent web = shadowOf(options).getNextStartedActivity();
        assertEquals(base + "page/sport-one", web.getStringExtra("player_path"));
        WebView page = Robolectric.buildActivity(WebPlayerActivity.class, web).setup().get().findViewById(R.id.web_view);
        assertEquals(base + "page/sport-one", shadowOf(page).getLastLoadedUrl());
        // The web player loads that page with JavaScript turned on.
        assertTrue(page.getSettings().getJavaScriptEnabled());

        choose(options, dialog(options, R.id.card3, SelectResolutionDialog.class), 1);
        tap(options, R.id.card4);
        // Row 1, HD, starts the player directly with the stream address as its data.
        assertEquals(base + "live/sport-one-hd.m3u8", shadowOf(options).getNextStartedActivity().getDataString());

        // Type 2: the stand-in answers 302 to .../live/_definst_/sport-one-sd.m3u8.
        choose(options, dialog(options, R.id.card3, SelectResolutionDialog.class), 2);
        tap(options, R.id.card4);
        // This url type is resolved by a request before the player starts, so the queue is polled.
        // peekNextStartedActivity leaves the intent in place, and String.valueOf turns an empty
        // queue into "null" rather than throwing.
        ApiStandIn.waitUntil(() -> String.valueOf(shadowOf(options).peekNextStartedActivity()).contains("PlayerActivity"));
        Intent play = shadowOf(options).getNextStartedActivity();
        assertEquals(base + "live/sport-one-sd.m3u8", play.getDataString());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The player hands the intent's data address to its VideoView unchanged.
        assertEquals(play.getDataString(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        assertEquals("Premier Cup", text(player, R.id.channel_name));

        // Another commentator drops the server chosen under the first one.
        choose(options, dialog(options, R.id.card3, SelectResolutionDialog.class), 1);
        choose(options, dialog(options, R.id.card2, SelectVoiceDialog.class), 1);
        assertEquals("الرجاء اختيار جودة!", tap(options, R.id.card4));
    }

    @Test
    public void popupIconOpensTheMatchPopupAndItsReminderCancels() {
        LiveOptionsActivity options = open("Sea Wolves");
        options.findViewById(R.id.openPopUp).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup icon on the options screen opens the same CustomBubblePopup used on the home
        // rows.
        assertTrue(popup instanceof CustomBubblePopup && popup.isShowing());
        // The reminder turned on and off again leaves no alarm.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) options.getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < 2; i++) {
            popup.findViewById(R.id.notification_option).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // On pass 0 the tap must leave a scheduled alarm; on pass 1 the second tap must leave
            // none.
            assertEquals(i == 0, !alarms.getScheduledAlarms().isEmpty());
        }
    }
}
