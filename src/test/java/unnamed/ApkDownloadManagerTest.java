/*
 * Checks that downloadAsync for a loopback URL ends in a toast whose text is the title passed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadManagerTest {

    @Test
    public void aDownloadTheDeviceCannotTakeEndsInAToastOfTheTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApkDownloadManager.getInstance(app).downloadAsync("Game", "http://127.0.0.1/game.apk", "com.example.game", true);

        // The toast arrives asynchronously, so every 10 ms the loop idles the main looper to run
        // posted tasks until a toast shows, and fails once 5000 ms have passed.
        long deadline = System.currentTimeMillis() + 5000;
        while (ShadowToast.getTextOfLatestToast() == null) {
            assertTrue("no toast", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Game", ShadowToast.getTextOfLatestToast());
    }
}
