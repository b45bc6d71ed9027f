package com.xm.ark.adcore.ad.cacheNoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.adcore.global.AdSourceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testing.BackendTest;
import unnamed.ActivityMonitor;
import unnamed.AdCache;
import unnamed.AdConfigManager;
import unnamed.AdWrapper;

public class AdCacheMonitorTest extends BackendTest {

    private final AdCacheMonitor monitor = new AdCacheMonitor();
    private final List<String> updates = new CopyOnWriteArrayList<>();
    private final AdListener listener = (type, ecpm) -> updates.add(type + ":" + ecpm);

    @Before
    public void setUp() throws Exception {
        waitFor(() -> AdConfigManager.getGlobalConfig() != null);
        AdConfigManager.getGlobalConfig().adFrequencyConfig.enableStatus = 1;
        for (String name : new String[]{"initialized", "pendingStart"}) {
            Field field = AdCacheMonitor.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, false);
        }
        for (String name : new String[]{"listeners", "pendingEntries"}) {
            Field field = AdCacheMonitor.class.getDeclaredField(name);
            field.setAccessible(true);
            ((List<?>) field.get(null)).clear();
        }
        for (AdWrapper old : AdCache.all()) {
            old.setNotified(true);
        }
        cache("Baidu", AdSourceType.FEED, AdPositionType.FEED, 35.5);
        cache("Baidu", AdSourceType.FEED, AdPositionType.FEED, 120.5);
        cache("CSJ", AdSourceType.DRAW, AdPositionType.DRAW, 50);
    }

    @After
    public void tearDown() {
        monitor.stopTimer();
        monitor.attach();
    }

    private void cache(String network, AdSourceType type, int positionType, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adPlatform = network;
        item.adType = type;
        item.adPositionType = positionType;
        item.adId = network + ecpm;
        item.ecpm = ecpm;
        AdCache.put("cache-test", new AdWrapper(AdSource.of(network).createLoader(app, item, null, null, "9")));
    }

    /** lets the 60 s timer run out, then the loader's work thread and the main thread */
    private void timerRunsOut() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aListenerFromBeforeInitGetsEachTypesBestCachedEcpmOnceAndTheStatsAreUploaded() throws Exception {
        AdCacheMonitor.register(null, listener);
        monitor.init();
        timerRunsOut();
        waitFor(() -> updates.size() == 2);
        assertEquals(List.of(AdPositionType.FEED + ":120.5", AdPositionType.DRAW + ":50.0"), sorted(updates));

        waitFor(() -> backend.bodies("/statistics/upload").size() == 2);
        assertTrue(backend.bodies("/statistics/upload").get(0).contains("\"stats\""));

        for (int round = 0; round < 2; round++) {
            monitor.startIfAllowed();
            timerRunsOut();
        }
        assertEquals("each cached ad once", List.of(AdPositionType.FEED + ":35.5"), updates.subList(2, updates.size()));
    }

    private void assertTimerStopped(String why) throws Exception {
        timerRunsOut();
        assertEquals(why, 0, updates.size());
        assertEquals(why, 0, backend.bodies("/statistics/upload").size());
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        copy.sort(null);
        return copy;
    }

    @Test
    public void theTimerStopsWithoutListenersOrForegroundAndNeverStartsWithTheSwitchOff() throws Exception {
        monitor.init();
        AdCacheMonitor.register(null, listener);
        AdCacheMonitor.unregister(listener);
        assertTimerStopped("no listener left");

        TestOwner owner = new TestOwner();
        AdCacheMonitor.register(owner, listener);
        owner.destroy();
        assertTimerStopped("owner destroyed");

        ActivityMonitor.getInstance().register(app);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        AdCacheMonitor.register(null, listener);
        activity.pause().stop();
        assertTimerStopped("left the foreground");
        AdCacheMonitor.unregister(listener);

        AdConfigManager.getGlobalConfig().adFrequencyConfig.enableStatus = 0;
        AdCacheMonitor.register(null, listener);
        assertTimerStopped("switch off");
    }

    /** a LifecycleOwner the test destroys */
    private static class TestOwner extends Lifecycle implements LifecycleOwner {
        private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return this;
        }

        @Override
        public void addObserver(@NonNull LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(@NonNull LifecycleObserver observer) {
            observers.remove(observer);
        }

        @NonNull
        @Override
        public State getCurrentState() {
            return State.RESUMED;
        }

        void destroy() {
            for (LifecycleObserver observer : observers) {
                ((LifecycleEventObserver) observer).onStateChanged(this, Event.ON_DESTROY);
            }
        }
    }
}
