/*
 * Tests AdWorkerExt, which adds risk checks, push-cache loading and per-source request counters on
 * top of ad loading, using position-selected backend setups. With risk enabled, a shown reward
 * video counts one exposure in shared preferences and listens to the gyroscope while shown. It
 * sends a risk report after the dialog closes and makes the next load fail. setUp gives
 * Robolectric's sensor manager a gyroscope and clears the tracked events so counts start at zero.
 */
package com.xm.ark.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.List;

import testing.BackendTest;
import testing.RecordingListener;
import unnamed.AdCache;

public class AdWorkerExtTest extends BackendTest {

    /**
     * Adds IAdListenerExt to RecordingListener's recording so one object serves as the extended
     * listener.
     */
    private static class ExtListener extends RecordingListener implements IAdListenerExt {
    }

    private Activity activity;
    private SensorManager sensorManager;
    private final ExtListener listener = new ExtListener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The risk test looks up the default gyroscope and expects a listener on it, so that
        // sensor must exist.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        SensorsDataAPI.sharedInstance().tracked.clear();
    }

    private AdWorkerExt loaded(String position, int events) throws Exception {
        AdWorkerExt ext = new AdWorkerExt(activity, new SceneAdRequest(position), null, listener);
        ext.load();
        // Waits for an exact cumulative count, since one listener can collect events from several
        // loads in a test.
        waitFor(() -> listener.events.size() == events);
        return ext;
    }

    @Test
    public void withRiskOffTheAdLoadsAndShows() throws Exception {
        // BackendTest does not enable risk, so position 4 just loads and shows.
        AdWorkerExt ext = loaded("4", 1);
        ext.show(activity);
        assertEquals(List.of("loaded", "showed"), listener.events);
    }

    @Test
    public void aRewardVideoCountsItsExposureWatchesTheGyroscopeAndATurnBlocksTheNextLoad() throws Exception {
        // Re-initializes the settings with risk enabled. The product id and host are passed again,
        // but the app id from BackendTest is not.
        AdCoreSettings.init(app, new SceneAdParams().setProductId("1001").setHost(backend.url()).setRiskEnabled(true));
        AdWorkerExt ext = loaded("8", 1);
        ext.show(activity);
        assertEquals(List.of("loaded", "showed"), listener.events);
        assertTrue(shadowOf(sensorManager).hasListener(ext.sensorHelper));
        // One exposure is counted under the key returned by SceneAdSdkExt.getDateTimeKey.
        assertEquals(1, new SharePrefenceUtils(app, "").getInt(SceneAdSdkExt.getDateTimeKey()));

        // Two gyroscope readings one second apart, each with a value on the first axis, form the
        // turn that later blocks loading.
        for (long second = 1; second <= 2; second++) {
            SensorEvent turn = SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), new float[]{1f, 0, 0})
                    .setTimestamp(second * 1_000_000_000L).build();
            shadowOf(sensorManager).sendSensorEventToListeners(turn);
        }

        ShadowDialog.getLatestDialog().dismiss();
        // Closing the dialog yields the closed event and one risk report, and by then the
        // gyroscope listener is gone.
        waitFor(() -> listener.events.size() == 3 && backend.bodies("/risk/report").size() == 1);
        assertFalse(shadowOf(sensorManager).hasListener(ext.sensorHelper));

        // isShowBlocked stays false, yet the next load fails at once, with no wait, and adds one
        // tracked event.
        assertFalse(ext.isShowBlocked());
        ext.load();
        assertEquals(List.of("loaded", "showed", "closed", "failed"), listener.events);
        assertEquals(1, SensorsDataAPI.sharedInstance().tracked.size());
    }

    @Test
    public void pushCacheLoadsIntoTheCacheUnderItsKey() throws Exception {
        AdWorkerExt ext = new AdWorkerExt(activity, new SceneAdRequest("1"), null, listener);
        // Push-cache mode also counts as cache mode. The result goes to AdCache under the worker's
        // cache key rather than making the worker ready.
        ext.loadPushCache();
        waitFor(() -> listener.events.size() == 1);
        assertTrue(ext.isPushCacheMode() && ext.isCacheMode() && !ext.isNormalMode());
        assertEquals("push_cache", ext.getLoadMode());
        assertFalse(ext.isReady());
        List<unnamed.AdWrapper> cached = AdCache.get(ext.getCacheKey());
        // The newest entry under that key is expected to come from the bd-feed-1 position.
        assertEquals("bd-feed-1", cached.get(cached.size() - 1).adLoader.getPositionId());
    }

    @Test
    public void theRequestCountersCountEachSource() throws Exception {
        // For position 5 each source was requested once, the CSJ source by waterfall, and the
        // failed bd-none source is named in the debug message.
        AdWorkerExt ext = loaded("5", 1);
        assertEquals(1, ext.getUnitRequestNum("Baidu"));
        assertEquals(1, ext.getUnitRequestNum("CSJ"));
        assertEquals("waterfall", ext.getUnitRequestType("CSJ"));
        assertFalse(ext.allAdLoaderLoadError());
        assertTrue(ext.getDebugMessage().contains("bd-none failed"));

        // The listener already holds one event from position 5, so two means position 6 added its
        // single failed event, with every source failing.
        assertTrue(loaded("6", 2).allAdLoaderLoadError());
    }
}
