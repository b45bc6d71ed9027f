/*
 * Forwards the app's foreground changes, as reported by ActivityMonitor, to registered
 * AdFrequencyListener objects. The single instance registers itself with ActivityMonitor when the
 * class loads. Returning to the app calls onFrequencyConfigUpdate(true) on each listener, and
 * leaving the app calls it with false.
 */
package com.xm.ark.adcore.core.manager;

import android.app.Activity;

import com.xm.ark.adcore.ad.cacheNoty.AdFrequencyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityMonitor;

/**
 * 应用进程进入前台、离开前台时通知监听者（经 ActivityMonitor 得知）
 */
public class ProcessLifecycleObserver implements ActivityMonitor.ForegroundListener {

    private static final ProcessLifecycleObserver INSTANCE = new ProcessLifecycleObserver();

    /**
     * Copy-on-write, so backToApp and leaveApp can iterate while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    private final List<AdFrequencyListener> listeners = new CopyOnWriteArrayList<>();

    private ProcessLifecycleObserver() {
        ActivityMonitor.getInstance().addListener(this);
    }

    public static ProcessLifecycleObserver getInstance() {
        return INSTANCE;
    }

    public void addListener(AdFrequencyListener listener) {
        // Adding the same listener twice keeps a single entry, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdFrequencyListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void backToApp(Activity homeActivity) {
        for (AdFrequencyListener listener : listeners) {
            listener.onFrequencyConfigUpdate(true);
        }
    }

    @Override
    public void leaveApp(Activity leaveActivity) {
        for (AdFrequencyListener listener : listeners) {
            listener.onFrequencyConfigUpdate(false);
        }
    }

    /**
     * Activity creation and destruction are ignored; only foreground changes are forwarded.
     */
    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
