/*
 * Exercises HomeActivity's list, live strip, top ad, popups, drawer, update check and ad units
 * against the API that ApiStandIn serves. start() notes how many requests ApiStandIn had logged
 * and then builds a new activity, so requests() sees only the traffic since that start. Each
 * controller is kept in started so that stopScreens can tear down every screen, even when one test
 * starts twice. The helpers texts and row read only the RecyclerView's attached children. Tests
 * that edit a JSON file under ApiStandIn's data directory restore it in finally, so the next test
 * sees the original data.
 */
package info.live7.plus7.free.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;

import info.live7.plus7.free.R;
import info.live7.plus7.free.allChannel.AllChannelActivity;
import info.live7.plus7.free.app.DemoApplication;
import info.live7.plus7.free.appExplanations.ExplanationsActivity;
import info.live7.plus7.free.channelsServers.SelectServerActivity;
import info.live7.plus7.free.liveOptions.LiveOptionsActivity;
import info.live7.plus7.free.matchesSammary.MatchesSammaries;
import info.live7.plus7.free.model.Match;
import info.live7.plus7.free.settings.SettingsActivity;
import info.live7.plus7.free.store.FavoriteStore;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.store.NotificationStore;
import info.live7.plus7.free.testing.ApiStandIn;
import info.live7.plus7.free.utility.Constants;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen against the API stand-in, from the app's start without a token. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Expected titles of the live and favourites section headers, compared with what
     * texts(R.id.section_title) collects.
     */
    private static final String LIVE = "مباريات مباشرة", FAVOURITES = "المفضلة";
    /**
     * Every controller built by start, in order; a test that starts twice leaves two, and
     * stopScreens destroys both.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();
    /**
     * The most recently started activity; every helper reads its views.
     */
    private HomeActivity home;
    /**
     * Length of ApiStandIn's request log just before the latest start. For example, if 12 requests
     * were already logged, requests() returns the entries from index 12 on.
     */
    private int firstRequest;

    private HomeActivity start() {
        ApiStandIn.start();
        firstRequest = ApiStandIn.requests().size();
        started.add(Robolectric.buildActivity(HomeActivity.class).setup());
        home = started.get(started.size() - 1).get();
        // Waits for a title from the loaded data, so every test begins with the list filled rather
        // than empty.
        ApiStandIn.waitUntil(() -> texts(R.id.section_title).contains("Premier Cup"));
        return home;
    }

    @After
    public void stopScreens() {
        // pause, stop and destroy follow the lifecycle order a controller expects when it winds an
        // activity down.
        for (ActivityController<HomeActivity> c : started) c.pause().stop().destroy();
    }

    private List<String> requests() {
        List<String> all = ApiStandIn.requests();
        // Cutting off the earlier entries keeps a second start in the same test from being judged
        // by the first start's traffic.
        return all.subList(firstRequest, all.size());
    }

    private List<String> texts(int id) {
        List<String> out = new ArrayList<>();
        RecyclerView list = home.mRecyclerView;
        // getChildCount counts only attached children, so rows scrolled out of view are not in the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows that lack the view id are skipped. That lets one helper gather either header
            // titles (section_title) or team names (team1_name) from the same mixed list.
            if (view != null) out.add(view.getText().toString());
        }
        return out;
    }

    private View row(String team) {
        for (int i = 0; i < home.mRecyclerView.getChildCount(); i++) {
            View row = home.mRecyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.team1_name);
            if (name != null && name.getText().toString().equals(team)) return row;
        }
        // Throwing rather than returning null makes a missing row fail with the team's name in the
        // message.
        throw new AssertionError("no row for " + team);
    }

    private ImageView popupIcon(String team, int icon) {
        row(team).findViewById(R.id.openPopUp).performClick();
        // The popup is a separate dialog, so the icon is looked up in the latest dialog rather
        // than in the row.
        return ShadowDialog.getLatestDialog().findViewById(icon);
    }

    /** Taps a popup icon; its bounce then runs the action. */
    private static ImageView tap(ImageView icon) {
        icon.performClick();
        // The 400 ms of main-looper time must cover the bounce delay before the action runs.
        // Returning the icon lets a caller read its drawable or chain tap(tap(bell)).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return icon;
    }

    private static int drawable(ImageView view) {
        // The resource id the drawable was inflated from, so tests can compare it directly with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps refresh and waits until today's data is asked again and the screen shows what it should. */
    private void refreshUntil(BooleanSupplier shown) {
        // The count taken before the tap makes waitUntil also require a new /api/home request.
        // Without it, a screen that already met shown would pass before the reload.
        int homes = Collections.frequency(requests(), "/api/home");
        home.toolbar.findViewById(R.id.refresh).performClick();
        ApiStandIn.waitUntil(() -> Collections.frequency(requests(), "/api/home") > homes && shown.getAsBoolean());
    }

    private static void writeData(String file, String text) throws Exception {
        Files.write(new File(ApiStandIn.dataDir(), file).toPath(), text.getBytes("UTF-8"));
    }

    private static String readData(String file) throws Exception {
        return new String(Files.readAllBytes(new File(ApiStandIn.dataDir(), file).toPath()), "UTF-8");
    }

    @Test
    public void startWithoutTokenFetchesOneThenShowsTodaySectionsLiveStripAndTopAd() {
        start();
        List<String> requests = requests();
        // The first /api/home goes out before any token exists and /oauth/token follows it; the
        // last /api/home must come after the token, so the home data is asked for again once the
        // token is held.
        assertTrue(requests.indexOf("/oauth/token") > requests.indexOf("/api/home"));
        assertTrue(requests.lastIndexOf("/api/home") > requests.indexOf("/oauth/token"));
        assertFalse(new LivePlusPrefStore(home).getPreferenceValue("token").isEmpty());
        assertEquals(List.of(LIVE, "Premier Cup", "Continental League"), texts(R.id.section_title));
        // Red Lions appears twice: once under the live header and again among the Premier Cup
        // matches.
        assertEquals(List.of("Red Lions", "Red Lions", "Golden Stars", "Sea Wolves", "Cup Draw Show", "Mountain Bears"), texts(R.id.team1_name));
        assertEquals(View.GONE, home.noDataView.getVisibility());

        assertEquals(View.VISIBLE, home.tvLiveChanel.getVisibility());
        // The live strip holds three channels; clicking its first one is expected to open the
        // server dialog for Sport One.
        assertEquals(3, home.centerSnapRecyclerView.getAdapter().getItemCount());
        home.centerSnapRecyclerView.getChildAt(0).performClick();
        Intent servers = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectServerActivity.class.getName(), servers.getComponent().getClassName());
        assertEquals("Sport One", servers.getStringExtra("channel_name"));
        assertTrue(servers.getStringExtra("channel_image").endsWith("img/sport-one.png"));
        assertFalse(servers.getParcelableArrayListExtra("servers").isEmpty());
        // Building the dialog from the intent checks that its extras are enough for the dialog to
        // set up.
        Robolectric.buildActivity(SelectServerActivity.class, servers).setup();

        // The top ad arrives separately from the match list, so its visibility is polled.
        ApiStandIn.waitUntil(() -> home.topAdView.getVisibility() == View.VISIBLE);
        assertEquals("Match day offer", home.topAdTitle.getText().toString());
        home.topAdButton.performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("/page/offer"));
    }

    @Test
    public void topAdWithBlankButtonNameHidesTheButton() throws Exception {
        ApiStandIn.start();
        String app = readData("app.json");
        try {
            // A button name that is only a space is expected to hide the button, the same as an
            // empty name.
            writeData("app.json", app.replace("\"btn_name\": \"Open\"", "\"btn_name\": \" \""));
            start();
            ApiStandIn.waitUntil(() -> home.topAdView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, home.topAdButton.getVisibility());
        } finally {
            writeData("app.json", app);
        }
    }

    @Test
    public void nextStartShowsTheCachedCopyAndAnEmptyDayShowsNoData() throws Exception {
        start();
        // The cached copy is written after the first load, so the test waits for the file to have
        // content before the second start reads it.
        File cache = new File(home.getFilesDir(), "GetHomeDataAsyncTaskLoader");
        ApiStandIn.waitUntil(() -> cache.length() > 0);
        String matches = readData("matches.json");
        try {
            // With the served matches emptied, the second start is expected to keep showing the
            // cached copy rather than the no-data view.
            writeData("matches.json", "{}");
            start();
            assertEquals(View.GONE, home.noDataView.getVisibility());

            // Changing "day": 0 to "day": 2 is expected to leave nothing for today. The refresh
            // must then empty the adapter, show noDataView and hide the live strip header.
            writeData("matches.json", matches.replace("\"day\": 0", "\"day\": 2"));
            refreshUntil(() -> home.mRecyclerView.getAdapter().getItemCount() == 0);
            assertEquals(View.VISIBLE, home.noDataView.getVisibility());
            assertEquals(View.GONE, home.tvLiveChanel.getVisibility());
        } finally {
            writeData("matches.json", matches);
        }
    }

    @Test
    public void tomorrowTodayRefreshAndTabs() {
        start();
        home.showTomorrowMatches.performClick();
        ApiStandIn.waitUntil(() -> texts(R.id.team1_name).contains("River Foxes"));
        assertTrue(requests().contains("/api/home/tomorrow"));
        assertEquals(List.of("Premier Cup", "Continental League"), texts(R.id.section_title));
        // text5 is expected to be black while tomorrow is shown, and white again once refresh
        // brings back today's sections.
        assertEquals(Color.BLACK, home.text5.getCurrentTextColor());

        // A refresh returns to today's data, as the live header showing again proves.
        refreshUntil(() -> texts(R.id.section_title).contains(LIVE));
        assertEquals(Color.WHITE, home.text5.getCurrentTextColor());
        // A second tomorrow tap re-delivers loader 2's last result, which may be the loader's
        // null; today's toggle always fetches again.
        int homes = Collections.frequency(requests(), "/api/home");
        home.showTodayMatched.performClick();
        ApiStandIn.waitUntil(() -> Collections.frequency(requests(), "/api/home") > homes
                && texts(R.id.section_title).contains(LIVE));

        // Selecting tab 0 and then tab 1 each queue one start, read in that order.
        home.tabs.getTabAt(0).select();
        assertEquals(AllChannelActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.tabs.getTabAt(1).select();
        assertEquals(MatchesSammaries.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sectionHeaderTapCollapsesAndExpandsItsMatches() {
        start();
        // Child 2 is the Premier Cup header (child 0 is the live header and child 1 its Red Lions
        // row). Collapsing it hides that section's Red Lions, Golden Stars and Sea Wolves, leaving
        // Red Lions, Cup Draw Show and Mountain Bears.
        View premierCup = home.mRecyclerView.getChildAt(2);
        assertEquals("Premier Cup", ((TextView) premierCup.findViewById(R.id.section_title)).getText().toString());
        premierCup.findViewById(R.id.root_view).performClick();
        // The collapse is applied through the main looper, so it is idled before the names are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Red Lions", "Cup Draw Show", "Mountain Bears"), texts(R.id.team1_name));
        home.mRecyclerView.getChildAt(2).findViewById(R.id.root_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(R.id.team1_name).contains("Golden Stars"));
        // The reload's sections reuse the views of the collapsed header.
        home.mRecyclerView.getChildAt(2).findViewById(R.id.root_view).performClick();
        // The header is left collapsed before the refresh, and the reloaded list is still expected
        // to show Golden Stars.
        refreshUntil(() -> texts(R.id.team1_name).contains("Golden Stars"));
    }

    @Test
    public void matchRowOpensItsOptions() {
        start();
        row("Sea Wolves").performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveOptionsActivity.class.getName(), intent.getComponent().getClassName());
        // The whole Match travels in the "item" extra, so its second team can be read straight
        // from the intent.
        assertEquals("City Rangers", ((Match) intent.getParcelableExtra("item")).getTeam2());
        LiveOptionsActivity options = Robolectric.buildActivity(LiveOptionsActivity.class, intent).setup().get();
        assertEquals("Sea Wolves", ((TextView) options.findViewById(R.id.team1_name)).getText().toString());
    }

    @Test
    public void popupFavouriteStoresTickedTeamsAndSecondTapRemovesThem() {
        start();
        ImageView fav = popupIcon("Sea Wolves", R.id.fav_option);
        // R.drawable.no marks a match with no favourite team; after choosing a team it must switch
        // to R.drawable.yes.
        assertEquals(R.drawable.no, drawable(fav));
        tap(fav);
        AlertDialog teams = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("City Rangers", shadowOf(teams).getItems()[1].toString());
        // Clicking list position 1 ticks the second team, City Rangers, before OK confirms the
        // choice.
        teams.getListView().performItemClick(null, 1, 1);
        teams.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.yes, drawable(fav));
        // Only the ticked team is stored, under id "16", and the same id is expected as the
        // messaging topic team_16.
        assertEquals(List.of("16"), new FavoriteStore(home).findAll());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("team_16"));

        // After a refresh the favourites section is expected first in the list.
        refreshUntil(() -> texts(R.id.section_title).indexOf(FAVOURITES) == 0);
        fav = popupIcon("Sea Wolves", R.id.fav_option);
        assertEquals(R.drawable.yes, drawable(fav));
        // A second tap on a filled favourite icon removes the stored teams straight away, without
        // the team dialog.
        assertEquals(R.drawable.no, drawable(tap(fav)));
        assertTrue(new FavoriteStore(home).findAll().isEmpty());
        // The list rebuild that drops the favourites section comes after the tap, so it is polled.
        ApiStandIn.waitUntil(() -> !texts(R.id.section_title).contains(FAVOURITES));
    }

    @Test
    public void popupShareSendsBothTeamsWithTheirResults() {
        start();
        tap(popupIcon("Golden Stars", R.id.share_option));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The share intent is wrapped in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Golden Stars 2, Desert Hawks 1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reminderIsScheduledForAFutureMatchFiresAndTheBellShowsIt() {
        start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        tap(popupIcon("Red Lions", R.id.notification_option));
        // Red Lions has already kicked off, so a toast is expected and no alarm is scheduled.
        assertEquals("المباراة بدأة بالفعل!", ShadowToast.getTextOfLatestToast());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        ImageView bell = tap(popupIcon("Sea Wolves", R.id.notification_option));
        assertEquals("سيتم إشعارك بالمباراة!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.notification_on, drawable(bell));
        // The reminder is recorded in NotificationStore under the key pair "1516", "1516", and the
        // bell switches to notification_on.
        assertTrue(new NotificationStore(home).findItem("1516", "1516"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Dividing by 60000 truncates, so 179 min 59 s reads as 179. The 178–180 range absorbs
        // that and the time the test takes.
        long minutes = (alarm.triggerAtTime - System.currentTimeMillis()) / 60000;
        assertTrue(minutes + " min", minutes >= 178 && minutes <= 180);

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        String text = "Sea Wolves ,City Rangers سيبدأ الان";
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Firing the alarm by hand is expected to post a notification whose text names both teams.
        // The toolbar bell later shows the same text as a toast.
        assertEquals(text, shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
        View badge = home.toolbar.findViewById(R.id.notificationCountView);
        // After the alarm fires, the toolbar badge is expected to be visible.
        assertEquals(View.VISIBLE, badge.getVisibility());
        home.toolbar.findViewById(R.id.notification_action).performClick();
        assertEquals(text, ShadowToast.getTextOfLatestToast());

        bell = popupIcon("Sea Wolves", R.id.notification_option);
        assertEquals(R.drawable.notification_on, drawable(bell));
        assertEquals(R.drawable.notification_off, drawable(tap(bell)));
        // Turning the bell off also removes the stored reminder.
        assertFalse(new NotificationStore(home).findItem("1516", "1516"));
        // Turned on again and then off, the reminder's alarm is cancelled.
        tap(tap(bell));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        start();
        // items and expected are parallel arrays: entry i of expected is what item i's intent
        // should end with.
        int[] items = {R.id.facebook, R.id.youtube, R.id.twitter, R.id.nav_share, R.id.nav_send, R.id.settings, R.id.explanations};
        String[] expected = {"facebook.com", "youtube.com", "twitter.com", Intent.ACTION_SEND, Intent.ACTION_SENDTO,
                SettingsActivity.class.getName(), ExplanationsActivity.class.getName()};
        for (int i = 0; i < items.length; i++) {
            home.drawer.openDrawer(GravityCompat.START);
            // A second of main-looper time lets the drawer's open and close animations finish
            // before each action and each check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Every item is expected to close the drawer, as well as starting something.
            assertFalse(home.drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = shadowOf(home).getNextStartedActivity();
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // The first three items open a web address, checked by host suffix. Share and send are
            // wrapped in a chooser, so the inner action is checked. The last two start an activity
            // named by class.
            String seen = i < 3 ? intent.getData().getHost() : i < 5 ? inner.getAction() : intent.getComponent().getClassName();
            assertTrue(seen, seen.endsWith(expected[i]));
        }
    }

    @Test
    public void updateCheckAfterThePermissionDownloadsAndRefusesAForeignFile() throws Exception {
        start();
        // The version check waits for the storage permission, so no /api/version request is made
        // before it is granted.
        assertFalse(requests().contains("/api/version"));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        // The result is delivered by hand, using the request code the activity used when it asked.
        home.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ApiStandIn.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button starts the download of the offered file.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ApiStandIn.waitUntil(() -> "Error: Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("/download/live-plus-2.0.apk"));
        // The file is fetched but refused: the error toast shows and no update.apk is left under
        // LIVE PLUS.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "LIVE PLUS/update.apk").exists());
    }

    @Test
    public void adUnitsAreAskedOnceAndStoredAndTheScreenIsTracked() {
        start();
        LivePlusPrefStore prefs = new LivePlusPrefStore(home);
        // Polling on the last key stored means all four ad-unit keys are filled before they are
        // read.
        ApiStandIn.waitUntil(() -> !prefs.getPreferenceValue(Constants.INTERSTITIAL_ADS2_KEY).isEmpty());
        assertEquals("stand-in-banner-1", prefs.getPreferenceValue(Constants.BANNER_AD1_KEY));
        assertEquals("stand-in-banner-2", prefs.getPreferenceValue(Constants.REWARDED_VIDEO_ADS1_KEY));
        assertEquals("stand-in-between-1", prefs.getPreferenceValue(Constants.INTERSTITIAL_ADS1_KEY));
        assertEquals("stand-in-between-2", prefs.getPreferenceValue(Constants.INTERSTITIAL_ADS2_KEY));
        // A unit given for a position the app doesn't know is not stored under any key.
        assertFalse(home.getSharedPreferences("LivePlusPrefStore", Context.MODE_PRIVATE).getAll().containsValue("stand-in-unknown-position"));
        refreshUntil(() -> true);
        // Even after a refresh, only one /api/app/ad/ request is expected, so ad units are fetched
        // only once.
        assertEquals(1, requests().stream().filter(p -> p.startsWith("/api/app/ad/")).count());

        Tracker tracker = ((DemoApplication) home.getApplication()).getDefaultTracker();
        List<Map<String, String>> hits = tracker.getHits();
        // The first tracker hit is expected to be the screen view for the matches screen, and the
        // second a "Page Opened" event.
        assertEquals("screenview", hits.get(0).get("&t"));
        assertEquals("Image~Matches Screen", hits.get(0).get("&cd"));
        assertEquals("Page Opened", hits.get(1).get("&ea"));
    }
}
