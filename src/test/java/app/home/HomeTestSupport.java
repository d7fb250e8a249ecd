/*
 * Helpers shared by the home tests. They point the app at a materials host through the
 * materials.host system property, wait on asynchronous work by driving Robolectric's main looper,
 * and undo global state that would leak between tests. Tests call startServer or noServer before
 * setting up the activity, and call reset in @After.
 */
package app.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.cutout.effects.EffectRepository;
import app.rate.RateConfigStore;
import materials.server.MaterialsServer;
import photo.editor.cutout.pic.show.R;
import photo.editor.cutout.pic.show.activity.HomeActivity;

/** Shared by the home tests: the materials server stand-in and waiting on background work. */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    public static MaterialsServer startServer() throws Exception {
        // Port 0 is passed in, and the address the app should use is read back from host() rather
        // than built here.
        MaterialsServer server = new MaterialsServer(new File("stubs/materials"), 0);
        System.setProperty("materials.host", server.host());
        return server;
    }

    /** Points the app at a port where nothing listens. */
    public static void noServer() {
        System.setProperty("materials.host", "http://127.0.0.1:9");
    }

    /** Stops the server and drops the app's singletons, which outlive each test's application. */
    public static void reset(MaterialsServer server) {
        // Null is accepted for tests that never started a server.
        if (server != null) {
            server.stop();
        }
        System.clearProperty("materials.host");
        // Clearing the static instances keeps one test's loaded groups and rate config out of the
        // next test.
        EffectRepository.instance = null;
        RateConfigStore.instance = null;
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time, until the condition holds, letting pool
     * and network threads work meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one already true costs no time. Otherwise
        // it allows at most 1000 rounds: 50 s of looper time and at least 5 s of real sleep.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // idleFor only advances the looper's clock, so the real sleep is what gives pool and
            // network threads wall-clock time to finish.
            Thread.sleep(5);
        }
        // A final idle runs anything posted during the last round before the condition is judged,
        // failing with "timed out" if it still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static HomeFragment homeOf(HomeActivity activity) {
        // Returns null if no fragment sits in templateFragment; the cast throws if another
        // fragment type is there.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.templateFragment);
    }
}
