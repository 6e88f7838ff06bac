/*
 * Drives the explanations screen from the home drawer to playback. Selecting the explanations menu
 * item on HomeActivity's NavigationView starts ExplanationsActivity, whose rows are filled after a
 * request to ApiStandIn. Tapping a row then starts SammariesContentActivity, and the test checks
 * its rows and the address one of them plays. Building each next screen, reading rows, tapping and
 * playing all use the static helpers shared from MatchesSammariesTest.
 */
package info.live7.plus7.free.appExplanations;

import static info.live7.plus7.free.matchesSammary.MatchesSammariesTest.follow;
import static info.live7.plus7.free.matchesSammary.MatchesSammariesTest.home;
import static info.live7.plus7.free.matchesSammary.MatchesSammariesTest.play;
import static info.live7.plus7.free.matchesSammary.MatchesSammariesTest.rows;
import static info.live7.plus7.free.matchesSammary.MatchesSammariesTest.tap;
import static info.live7.plus7.free.testing.ApiStandIn.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.NavigationView;

import info.live7.plus7.free.R;
import info.live7.plus7.free.home.HomeActivity;
import info.live7.plus7.free.matchesSammary.SammariesContentActivity;
import info.live7.plus7.free.testing.ApiStandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExplanationsActivityTest {

    @Test
    public void theDrawerOpensTheExplanationsAndAnItemPlaysItsLinks() {
        HomeActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.explanations, 0);
        ExplanationsActivity explanations = follow(home, ExplanationsActivity.class);
        // waitUntil polls because the rows appear only after the data arrives. Matching the whole
        // list also fixes the order that the index passed to tap below relies on.
        waitUntil(() -> rows(explanations).equals(Arrays.asList("How to pick a commentator", "How to set a kick-off reminder")));

        tap(explanations, 1);
        SammariesContentActivity content = follow(explanations, SammariesContentActivity.class);
        assertEquals(2, rows(content).size());
        // The expected address starts with the base URL that ApiStandIn.start() returns, so the
        // check holds whatever port the server got.
        assertEquals(ApiStandIn.start() + "live/help-2-short.m3u8", play(content, 1));
    }
}
