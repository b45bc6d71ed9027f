/*
 * Records each ad callback as a fixed event name in a list that tests read back, so a test can
 * wait for and check the order of events.
 */
package testing;

import com.xm.ark.adcore.ad.listener.AdListenerProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the ad events a test waits for.
 */
public class RecordingListener extends AdListenerProxy {

    /**
     * Appended in callback order; being a CopyOnWriteArrayList, it can be iterated while callbacks
     * still add to it.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public RecordingListener() {
        super(null, null);
    }

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdFailed(String msg) {
        // The message is dropped; only the fact of failure is kept.
        events.add("failed");
    }

    @Override
    public void onAdShowed() {
        events.add("showed");
    }

    @Override
    public void onAdShowFailed() {
        events.add("showFailed");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }
}
