/*
 * Wraps an Android CountDownTimer and counts its ticks, handing the count to onFinish.
 * CountDownTimer posts to the Looper of the thread that calls start, so callbacks run there.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.CountDownTimer;

/**
 * 倒计时：每个间隔 onTick，结束时 onFinish(已走过的间隔数)；在调用 start 的线程（主线程）运行
 */
public abstract class CacheTimer {

    private final long totalMillis;
    private final long intervalMillis;
    private CountDownTimer timer;
    private int tick;

    public CacheTimer(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    public abstract void onTick(long millisUntilFinished);

    protected abstract void onFinish(int tick);

    /**
     * 重新开始计时
     */
    public synchronized void start() {
        // Cancelling first means a restart never leaves two timers running, and the reset counter
        // counts only this run.
        cancel();
        tick = 0;
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // tick counts the onTick calls since the last start; onFinish receives that total.
                tick++;
                CacheTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CacheTimer.this.onFinish(tick);
            }
        }.start();
    }

    public synchronized void cancel() {
        if (timer != null) {
            // Clearing the field makes a second cancel a no-op.
            timer.cancel();
            timer = null;
        }
    }
}
