/*
 * Points the local servers at a data folder of each test's own through the system property
 * localserver.data, and drives Robolectric's main looper while a test waits. A test calls use with
 * path and content pairs and keeps the value it returns. Afterwards it hands that value to
 * restore, which puts the old property back, or clears it if none was set.
 */
package localserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** For tests: the local servers with a data folder of the test's own, and waiting on the main looper. */
public final class LocalData {

    /**
     * Starts the local servers, then points them at a new data folder that holds the given files
     * (path in the folder, then its content, in pairs). Returns the setting to give to restore.
     */
    public static String use(String... pathsAndContents) throws Exception {
        LocalServers.start();
        String previous = System.getProperty("localserver.data");
        File dir = Files.createTempDirectory("localserver").toFile();
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException when
        // it reaches the last content.
        for (int i = 0; i < pathsAndContents.length; i += 2) {
            File file = new File(dir, pathsAndContents[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), pathsAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("localserver.data", dir.getPath());
        return previous;
    }

    public static void restore(String previous) {
        if (previous == null) {
            System.clearProperty("localserver.data");
        } else {
            System.setProperty("localserver.data", previous);
        }
    }

    /** Runs the main looper until cond holds (5 s at most). */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        // 500 rounds of idle plus a 10 ms sleep make about 5 s. On timeout the loop returns
        // without failing, so the caller must check cond itself.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
