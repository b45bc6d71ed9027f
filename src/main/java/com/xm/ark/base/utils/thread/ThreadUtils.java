/*
 * Runs tasks on one shared background thread, or posts them to the main thread.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程工具
 */
public class ThreadUtils {

    /**
     * A single thread, so tasks run one at a time in the order submitted, and a slow task delays
     * all later ones.
     */
    private static final ExecutorService WORK_THREAD = Executors.newSingleThreadExecutor();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static void runInGlobalWorkThread(Runnable runnable) {
        WORK_THREAD.execute(runnable);
    }

    public static void runInUIThread(Runnable runnable) {
        UI_HANDLER.post(runnable);
    }
}
