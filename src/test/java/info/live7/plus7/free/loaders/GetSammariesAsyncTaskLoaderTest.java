/*
 * Checks what the app's loaders hand to a registered listener while ApiStandIn's server answers
 * their requests. Each test first gets a token through withToken, then runs a loader through load,
 * which records one value per delivery until the expected count has arrived. The summaries loader
 * is expected to deliver a saved copy before the network copy, and the ads and channels loaders
 * one non-null result each, with each channels page's own data.
 */
package info.live7.plus7.free.loaders;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import info.live7.plus7.free.model.ChannelsResponse;
import info.live7.plus7.free.model.MatchesSammariesResponse;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.testing.ApiStandIn;
import info.live7.plus7.free.utility.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetSammariesAsyncTaskLoaderTest {

    @Test
    public void deliversTheSavedCopyBeforeTheNetworkCopy() throws Exception {
        Context app = withToken();
        // Maps a delivery to the number of summaries in its first response.
        Function<MatchesSammariesResponse, Integer> size = r -> r.getData().size();
        // An unreadable file is no copy: only the network's 3 summaries come, and are saved.
        Files.write(new File(app.getFilesDir(), "GetSammariesAsyncTaskLoader").toPath(), "junk".getBytes());
        assertEquals(asList(3), load(new GetSammariesAsyncTaskLoader(app), 1, size));

        // The first load has now saved 3 summaries. Serving an empty list lets the test tell the
        // saved copy (3) from the network copy (0), and the expected order [3, 0] puts the saved
        // copy first.
        File videos = new File(ApiStandIn.dataDir(), "videos.json");
        byte[] original = Files.readAllBytes(videos.toPath());
        try {
            Files.write(videos.toPath(), "{\"summaries\": []}".getBytes());
            assertEquals(asList(3, 0), load(new GetSammariesAsyncTaskLoader(app), 2, size));
        } finally {
            // The data folder is shared by every test in the JVM, so the served file is put back
            // even when the assertion fails.
            Files.write(videos.toPath(), original);
        }
    }

    @Test
    public void deliversNoNullAndKeepsEachChannelsPageApart() {
        Context app = withToken();
        assertEquals(asList(5), load(new GetAdsUnitsAsyncTaskLoader(app), 1, r -> r.getMessage().size()));
        Function<ChannelsResponse, String> first = r -> r.getAll().get(0).getText();
        // The two loaders differ only in their last argument. If both pages shared one result, the
        // second would also begin with "Sport Channels".
        assertEquals(asList("Sport Channels"), load(new GetChannelsDataAsyncTaskLoader(app, "1", "1"), 1, first));
        assertEquals(asList("News and Family"), load(new GetChannelsDataAsyncTaskLoader(app, "1", "2"), 1, first));
    }

    /** The app once it holds an API token: a failure then asks for no other. */
    public static Context withToken() {
        ApiStandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        Util.getToken(app);
        // waitUntil runs the main looper between checks, so work posted there by the token request
        // can finish. It gives up after 10 s.
        ApiStandIn.waitUntil(() -> !new LivePlusPrefStore(app).getPreferenceValue("token").isEmpty());
        return app;
    }

    /** What a new loader delivers, nulls included, until count results have come. */
    private static <T, R> List<R> load(AsyncTaskLoader<List<T>> loader, int count, Function<T, R> what) {
        List<R> results = new ArrayList<>();
        // A null delivery is recorded as null rather than throwing, so it shows up in the compared
        // list. Only the first element of each delivered list is mapped.
        loader.registerListener(0, (l, data) -> results.add(data == null ? null : what.apply(data.get(0))));
        loader.startLoading();
        // The wait stops at count or more. Extra deliveries that arrive in the same looper pass
        // stay in the list and make the equality checks fail.
        ApiStandIn.waitUntil(() -> results.size() >= count);
        return results;
    }
}
