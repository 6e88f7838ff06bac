package info.live7.plus7.free.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import info.live7.plus7.free.server.ApiServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The API stand-in (stubs/server) for the tests and the start: one server per JVM, since
 * ApiClient.BASE_URL is fixed at its first use.
 */
public class ApiStandIn {

    private static ApiServer server;
    private static File data;
    private static String base;

    /** Starts the server on a free loopback port over a temp copy of stubs/server/data, once. */
    public static synchronized String start() {
        if (server == null) {
            try {
                data = Files.createTempDirectory("api-data").toFile();
                for (File f : new File("stubs/server/data").listFiles()) {
                    Files.copy(f.toPath(), new File(data, f.getName()).toPath());
                }
                server = new ApiServer(data);
                base = server.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("api.base.url", base);
        }
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The server's data folder: tests may change its JSON files, read on each request. */
    public static File dataDir() {
        return data;
    }

    /** The paths the server received, in order. */
    public static List<String> requests() {
        return server.requests();
    }
}
