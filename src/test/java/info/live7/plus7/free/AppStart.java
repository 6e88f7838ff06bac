/*
 * Runs the app under Robolectric against ApiStandIn. It launches the package's launcher activity
 * with its requested permissions granted, then waits first for the main list and then for network
 * requests to stop. At the end it prints the visible texts and saves a PNG of the window.
 * ApiStandIn is stopped in finally, so a failure part-way still shuts the server down.
 */
package info.live7.plus7.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.live7.plus7.free.testing.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test; run it with -Dtest=AppStart): the API stand-in with the sample data, then
 * the app's launcher activity as a phone's launcher opens it, with the manifest's permissions
 * granted. Prints the texts on the screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + ApiStandIn.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            PackageManager pm = app.getPackageManager();
            Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
            // GET_PERMISSIONS fills requestedPermissions from the manifest, so every permission
            // the app asks for is granted before it starts.
            shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            // The launcher class is read from the launch intent instead of being named, so the run
            // follows whatever activity the manifest marks as launcher.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so it is fully
            // shown before the waits begin.
            final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            // The first wait ends once the main list has laid out at least one row.
            ApiStandIn.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getChildCount() > 0);
            // Then the pictures: until the server has had no request for 1.5 s.
            final long[] last = {0, System.nanoTime()};
            ApiStandIn.waitUntil(() -> {
                if (ApiStandIn.requests().size() != last[0]) {
                    last[0] = ApiStandIn.requests().size();
                    last[1] = System.nanoTime();
                }
                return System.nanoTime() - last[1] > 1_500_000_000L;
            });
            // Runs the pending layout passes (the paused looper's clock moves only when told).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View screen = activity.getWindow().getDecorView();
            print(screen);

            // The bitmap matches the decor view's laid-out size, and the native graphics mode lets
            // draw render real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // mkdirs creates target when it does not exist yet; the file is overwritten on each
            // run.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Runs even when a wait or the screenshot throws.
            ApiStandIn.stop();
        }
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) return;
        // Only non-empty texts that have some part inside the window are printed; a view clipped
        // out entirely fails getGlobalVisibleRect.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, children in index order, so texts print roughly in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
