/*
 * Checks Util's token handling and its time helpers. The token test edits app.json and
 * matches.json on ApiStandIn's server. It counts "/oauth/token" and "/api/home" requests from the
 * point it began: a refused credential must leave no token, an accepted one must store a token and
 * reload home, and a later failure with that token must ask for no new one. The time test fixes
 * the device zone to Tokyo and checks that times are read as UTC and shown in the saved zone.
 */
package info.live7.plus7.free.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import info.live7.plus7.free.R;
import info.live7.plus7.free.home.HomeActivity;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.testing.ApiStandIn;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void getTokenStoresTheTokenAndReloadsOnlyWhenOneArrives() throws Exception {
        ApiStandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        LivePlusPrefStore prefs = new LivePlusPrefStore(app);
        File appData = new File(ApiStandIn.dataDir(), "app.json"), matches = new File(ApiStandIn.dataDir(), "matches.json");
        byte[] appJson = Files.readAllBytes(appData.toPath()), matchesJson = Files.readAllBytes(matches.toPath());
        // The server and its request log outlive each test, so counting starts from this index.
        int from = ApiStandIn.requests().size();
        ActivityController<HomeActivity> home = null;
        try {
            // Refused credentials: home fails without a token and stays so.
            Files.write(appData.toPath(), new String(appJson, "UTF-8").replace("stand-in-secret-1", "x").getBytes("UTF-8"));
            home = Robolectric.buildActivity(HomeActivity.class).setup();
            RecyclerView list = home.get().findViewById(R.id.mRecyclerView);
            ApiStandIn.waitUntil(() -> tokenRequests(from) == 1);
            // The 300 ms pause gives a retry time to appear before the checks that none happened.
            idle(300);
            assertEquals("", prefs.getPreferenceValue("token"));
            assertEquals(0, list.getChildCount());

            // Accepted: the next failure stores a token and the home screen loads again with it.
            Files.write(appData.toPath(), appJson);
            home.get().findViewById(R.id.refresh).performClick();
            ApiStandIn.waitUntil(() -> list.getChildCount() > 0);
            // Exactly two token requests are expected: the refused one and the accepted one.
            assertEquals(2, tokenRequests(from));
            assertTrue(prefs.getPreferenceValue("token").length() > 0);

            // A failure with that fresh token is not the token's: no new one, no reload loop.
            Files.write(matches.toPath(), "{".getBytes());
            // Home requests counted before the refresh, so exactly one more can be expected.
            int homeRequests = Collections.frequency(ApiStandIn.requests(), "/api/home");
            home.get().findViewById(R.id.refresh).performClick();
            ApiStandIn.waitUntil(() -> Collections.frequency(ApiStandIn.requests(), "/api/home") > homeRequests);
            // The 500 ms pause leaves room for a reload loop to show up as extra requests.
            idle(500);
            assertEquals(2, tokenRequests(from));
            assertEquals(homeRequests + 1, Collections.frequency(ApiStandIn.requests(), "/api/home"));
        } finally {
            Files.write(appData.toPath(), appJson);
            Files.write(matches.toPath(), matchesJson);
            // Tearing the activity down keeps its pending work from running into later tests.
            if (home != null) home.pause().stop().destroy();
        }
    }

    @Test
    public void timesAreReadInUtcAndShownInTheChosenZone() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SimpleDateFormat utc = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        TimeZone device = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            // Now is in UTC, as match_date_time, whatever the device's zone.
            Date now = utc.parse(Util.returnTime());
            // returnTime has minute precision ("h:mm", no seconds), so it can trail the clock by
            // up to a minute. That is why 61 s is allowed.
            assertTrue(Math.abs(System.currentTimeMillis() - now.getTime()) < 61000);

            Date kickOff = utc.parse("01/06/2024 9:30 PM"), later = utc.parse("01/06/2024 10:37 PM");
            // From 9:30 PM to 10:37 PM is 67 minutes, that is 4,020,000 ms.
            assertEquals(67 * 60000L, (long) Util.getMS(kickOff, later));
            assertTrue(Util.getMS(later, kickOff) < 0);
            // The difference is printed as whole minutes followed by an apostrophe.
            assertEquals("67'", Util.printDifference(kickOff, later));

            // With no saved zone the device zone applies: 21:30 UTC is 6:30 AM in Tokyo (UTC+9).
            assertEquals("6:30 AM", Util.manipulateDateFormat("01/06/2024 9:30 PM", app));
            new LivePlusPrefStore(app).addPreference("time_zone", "Asia/Riyadh");
            // The saved zone takes over from the device zone: 21:30 UTC is 12:30 AM in Riyadh
            // (UTC+3).
            assertEquals("12:30 AM", Util.manipulateDateFormat("01/06/2024 9:30 PM", app));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    private static int tokenRequests(int from) {
        // Counts only the token requests made since from.
        return Collections.frequency(ApiStandIn.requests().subList(from, ApiStandIn.requests().size()), "/oauth/token");
    }

    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Keeps the main looper running for ms. Because waitUntil fails after 10 s, ms must stay
        // below 10,000.
        ApiStandIn.waitUntil(() -> System.currentTimeMillis() > end);
    }
}
