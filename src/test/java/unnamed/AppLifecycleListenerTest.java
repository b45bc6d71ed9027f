/*
 * Robolectric tests of the lifecycle listener fed by the activity monitor. A new activity in the
 * foreground must start an intercept activity, and each failing condition must prevent it. setUp
 * sets every condition to pass and keeps a resumed home activity, which tearDown stops.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleListenerTest {

    public static class ExcludedActivity extends Activity {
    }

    private final AppLifecycleListener listener = new AppLifecycleListener();
    private ActivityController<Activity> home;

    @Before
    public void setUp() {
        ActivityMonitor.getInstance().register(RuntimeEnvironment.getApplication());
        ActivityMonitor.getInstance().addListener(listener);
        AppStateChecker.setUserId("user-1");
        AppStateChecker.setInSplash(false);
        AppStateChecker.setInGame(false);
        BucketManager.getInstance().setBlocked(false);
        BucketManager.getInstance().setExcludeActivities(Collections.singletonList(ExcludedActivity.class));
        // setup() drives home to resumed, so the app counts as in the foreground while tests
        // create further activities.
        home = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        home.pause().stop();
        // The monitor is a shared instance, so the listener is removed to keep later tests from
        // adding a second copy.
        ActivityMonitor.getInstance().removeListener(listener);
    }

    private static Intent startedFrom(Class<? extends Activity> type) {
        // Only create() is run on the new activity; the result is the next activity it started, or
        // null when it started none.
        return shadowOf(Robolectric.buildActivity(type).create().get()).getNextStartedActivity();
    }

    @Test
    public void aNewActivityInTheForegroundOpensTheInterceptScreen() {
        assertEquals(ActivityUtils.ACTION_INTERCEPT, startedFrom(Activity.class).getAction());
    }

    @Test
    public void nothingIsInterceptedWhenAConditionFails() {
        assertNull("excluded class", startedFrom(ExcludedActivity.class));

        AppStateChecker.setUserId("");
        assertNull("no user id", startedFrom(Activity.class));
        AppStateChecker.setUserId("user-1");

        AppStateChecker.setInSplash(true);
        assertNull("in splash", startedFrom(Activity.class));
        AppStateChecker.setInSplash(false);

        AppStateChecker.setInGame(true);
        assertNull("in game", startedFrom(Activity.class));
        AppStateChecker.setInGame(false);

        BucketManager.getInstance().setBlocked(true);
        assertNull("blocked", startedFrom(Activity.class));
        BucketManager.getInstance().setBlocked(false);

        // Pausing and stopping home puts the app in the background; home is then restarted and
        // resumed so that tearDown can pause and stop it again.
        home.pause().stop();
        assertNull("in the background", startedFrom(Activity.class));
        home.restart().resume();
    }
}
