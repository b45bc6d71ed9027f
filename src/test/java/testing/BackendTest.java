/*
 * Base class for the Robolectric tests. Before each test it takes the application, initializes the
 * utility library with it, starts a new BackendServer and points AdCoreSettings at that server's
 * URL with product id 1001 and app id app-1. After the test it stops the server. waitFor lets
 * subclasses wait for answers that arrive off the main thread while still running main-looper
 * tasks.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Sets the SDK up against the back-end stand-in, started on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Application app;
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        backend = new BackendServer();
        // Runs after the server exists so the host is its URL. Subclasses that re-initialize the
        // settings must pass that host again.
        AdCoreSettings.init(app, new SceneAdParams().setProductId("1001").setAppId("app-1").setHost(backend.url()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** runs the main looper until the condition holds, for 10 s at the most */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Measured in wall-clock time, unlike the looper clock that idleFor advances.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test with "timed out" once the deadline passes instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs every task due on the paused main looper so callbacks posted from other threads
            // are delivered, and the 10 ms sleep lets those threads make progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
