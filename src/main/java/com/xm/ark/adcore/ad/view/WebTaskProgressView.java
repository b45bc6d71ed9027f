/*
 * Task progress bar from 0 to 100 that animates each change over 300 ms. It draws a translucent
 * full-width track with a filled bar on top, sized by the progress fraction. The first time an
 * animation frame reaches 100, it runs the completion runnable. release stops everything and
 * blocks later updates and callbacks.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 任务进度条：百分比 0 到 100，带动画；到 100 时执行一次完成回调
 */
public class WebTaskProgressView extends View {

    private static final int TRACK_COLOR = 0x33FFFFFF;
    private static final int BAR_COLOR = 0xFFFFC93C;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Current drawn value, updated on every animation frame. A new animation starts from this
     * value.
     */
    private float progress;
    private ValueAnimator animator;
    private Runnable compleRunnable;
    /**
     * Once set, this flag is never cleared, so the completion runnable runs at most once per view.
     */
    private boolean completed;
    /**
     * Set by release. After it is set, setProgressWithAnim does nothing and frames no longer fire
     * completion.
     */
    private boolean released;

    public WebTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompleRunnable(Runnable compleRunnable) {
        this.compleRunnable = compleRunnable;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 以动画走到 target（0 到 100）
     */
    public void setProgressWithAnim(float target) {
        if (released) {
            return;
        }
        // Cancelling the running animation lets the new one start from wherever the bar currently
        // is.
        if (animator != null) {
            animator.cancel();
        }
        // The target is clamped to 0..100. Calling it with 130 animates to 100, and calling it
        // with -5 animates to 0.
        animator = ValueAnimator.ofFloat(progress, Math.max(0, Math.min(100, target)));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            // The check runs per frame, so completion fires on the frame that reaches 100, not
            // when the animation ends.
            if (progress >= 100 && !completed && !released) {
                completed = true;
                if (compleRunnable != null) {
                    compleRunnable.run();
                }
            }
        });
        animator.start();
    }

    /**
     * 停止动画，此后不再回调
     */
    public void release() {
        released = true;
        // Dropping the runnable as well as setting released stops any frame still queued from
        // calling it.
        compleRunnable = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(TRACK_COLOR);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(BAR_COLOR);
        // The bar width is the view width scaled by progress. With a width of 200px and progress
        // 25, the bar is 50px wide.
        canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), paint);
    }
}
