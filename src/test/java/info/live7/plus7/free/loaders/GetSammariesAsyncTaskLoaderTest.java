package info.live7.plus7.free.loaders;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.testing.ApiStandIn;
import info.live7.plus7.free.utility.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetSammariesAsyncTaskLoaderTest {

    @Test
    public void deliversTheSavedCopyBeforeTheNetworkCopy() throws Exception {
        ApiStandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        Util.getToken(app);
        ApiStandIn.waitUntil(() -> !new LivePlusPrefStore(app).getPreferenceValue("token").isEmpty());
        // An unreadable file is no copy: only the network's 3 summaries come, and are saved.
        Files.write(new File(app.getFilesDir(), "GetSammariesAsyncTaskLoader").toPath(), "junk".getBytes());
        assertEquals(Arrays.asList(3), load(app, 1));

        File videos = new File(ApiStandIn.dataDir(), "videos.json");
        byte[] original = Files.readAllBytes(videos.toPath());
        try {
            Files.write(videos.toPath(), "{\"summaries\": []}".getBytes());
            assertEquals(Arrays.asList(3, 0), load(app, 2));
        } finally {
            Files.write(videos.toPath(), original);
        }
    }

    /** The sizes of the lists a new loader delivers (the nulls of loadInBackground left out). */
    private static List<Integer> load(Context app, int count) {
        List<Integer> sizes = new ArrayList<>();
        GetSammariesAsyncTaskLoader loader = new GetSammariesAsyncTaskLoader(app);
        loader.registerListener(0, (l, data) -> {
            if (data != null) sizes.add(data.get(0).getData().size());
        });
        loader.startLoading();
        ApiStandIn.waitUntil(() -> sizes.size() == count);
        return sizes;
    }
}
