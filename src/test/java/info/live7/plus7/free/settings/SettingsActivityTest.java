/*
 * Checks that the time zone chosen in settings shows in the settings label and in home's kick-off
 * times. The device zone is fixed to Asia/Tokyo, and home must first show Sea Wolves' kick-off in
 * Tokyo time. The test then opens settings from the navigation menu and runs
 * SelectTimeZonesDialog, where OK with nothing chosen is refused and the fifth row is then picked.
 * The result is fed back to settings, and a rebuilt home is expected to show Dubai time. kickOffIn
 * derives the expected text from the same stored home_data the screen was filled from.
 */
package info.live7.plus7.free.settings;

import static info.live7.plus7.free.matchesSammary.MatchesSammariesTest.follow;
import static info.live7.plus7.free.matchesSammary.MatchesSammariesTest.frames;
import static info.live7.plus7.free.matchesSammary.MatchesSammariesTest.home;
import static info.live7.plus7.free.testing.ApiStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import info.live7.plus7.free.R;
import info.live7.plus7.free.home.HomeActivity;
import info.live7.plus7.free.store.LivePlusPrefStore;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Waits until the home screen shows Sea Wolves' match (not started yet) at its kick-off in the
     * zone, the kick-off taken from the stored home data (UTC) of the same load.
     */
    private static void showsKickOffIn(HomeActivity home, String zone) {
        // Retried by waitUntil. Each try lays out pending frames and then scans the visible rows.
        // A missing Sea Wolves row, or one showing a different time, gives false, so the wait goes
        // on.
        waitUntil(() -> {
            frames();
            RecyclerView list = home.findViewById(R.id.mRecyclerView);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView team = list.getChildAt(i).findViewById(R.id.team1_name);
                // Rows without a team1_name view give null here and are skipped.
                if (team != null && team.getText().toString().equals("Sea Wolves"))
                    return ((TextView) list.getChildAt(i).findViewById(R.id.team1_score)).getText().toString().equals(kickOffIn(home, zone));
            }
            return false;
        });
    }

    private static String kickOffIn(HomeActivity home, String zone) {
        // Expects home_data to be shaped as items.all[].match[], with team and match_date_time on
        // each match.
        JsonObject items = JsonParser.parseString(new LivePlusPrefStore(home).getPreferenceValue("home_data")).getAsJsonObject().getAsJsonObject("items");
        for (JsonElement all : items.getAsJsonArray("all"))
            for (JsonElement match : all.getAsJsonObject().getAsJsonArray("match"))
                if (match.getAsJsonObject().get("team").getAsString().equals("Sea Wolves"))
                    return LocalDateTime.parse(match.getAsJsonObject().get("match_date_time").getAsString(), DateTimeFormatter.ofPattern("dd/MM/yyyy h:mm a", Locale.ENGLISH))
                            .atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.of(zone)).format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH));
        // Thrown inside waitUntil, this fails the test at once instead of letting the wait retry.
        throw new AssertionError("no Sea Wolves match");
    }

    @Test
    public void theChosenZoneShowsInSettingsAndInTheKickOffTimes() {
        TimeZone device = TimeZone.getDefault();
        // The default zone is JVM-wide, so it is fixed for a known start and restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            HomeActivity home = home();
            showsKickOffIn(home, "Asia/Tokyo");

            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
            SettingsActivity settings = follow(home, SettingsActivity.class);
            TextView zone = settings.findViewById(R.id.time_zone_text);
            // Before any zone is chosen, the label shows a prompt rather than a zone.
            assertEquals("أختار المنطقة الزمنية", zone.getText().toString());

            settings.findViewById(R.id.time_zone_row).performClick();
            // The row starts the dialog for a result, and that request's intent is used to build
            // the dialog.
            ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
            SelectTimeZonesDialog dialog = Robolectric.buildActivity(SelectTimeZonesDialog.class, request.intent).setup().get();
            // OK with no row chosen must show a toast and leave the dialog open.
            dialog.findViewById(R.id.ok_action).performClick();
            assertEquals("من فضلك اختار منطقة زمنية!", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isFinishing());
            frames();
            ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
            frames();
            dialog.findViewById(R.id.ok_action).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

            // The result is delivered with null data, so the test expects settings to show the
            // choice without a data Intent.
            shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
            assertEquals("(UTC+04:00) Dubai", zone.getText().toString());
            // A new home screen must use the chosen Dubai zone even though the device zone is
            // still Tokyo.
            showsKickOffIn(Robolectric.buildActivity(HomeActivity.class).setup().get(), "Asia/Dubai");
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
