/*
 * Pull-to-refresh wrapper around its first child, usually a web view. It watches raw touches
 * without consuming them. When a finger lifts more than 80dp below where it went down while the
 * child is scrolled to the top, it fires the refresh listener. A refreshing flag blocks further
 * refreshes until finishRefresh is called, so the caller must call finishRefresh after each
 * reload.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * 包着 WebView 的下拉刷新：网页在顶部时下拉超过 {@link #PULL_DISTANCE_DP} 松手即刷新
 */
public class CommonPullToRefreshWebView extends FrameLayout implements RefreshLayout {

    /**
     * The distance in dp. It is converted to pixels by display density in dispatchTouchEvent.
     */
    private static final int PULL_DISTANCE_DP = 80;

    private OnRefreshListener onRefreshListener;
    private boolean enableRefresh = true;
    /**
     * Set by autoRefresh and cleared only by finishRefresh. While it is true, further pulls are
     * ignored.
     */
    private boolean refreshing;
    /**
     * The Y position of the last ACTION_DOWN, used to measure the pull distance on ACTION_UP.
     */
    private float downY;

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 被刷新的 WebView：第一个子 View
     */
    public View getRefreshableView() {
        return getChildAt(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void autoRefresh() {
        // All three conditions must hold. A missing listener or disabled refresh leaves refreshing
        // false, so a later pull can still trigger.
        if (enableRefresh && !refreshing && onRefreshListener != null) {
            refreshing = true;
            onRefreshListener.onRefresh(this);
        }
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN and UP are inspected. MOVE events pass through untouched, so the web view
        // keeps scrolling normally.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getRefreshableView() != null
                && getRefreshableView().getScrollY() == 0
                && ev.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            // For example, at density 2.0 the threshold is 160px, so a pull from y=100 to y=300
            // (200px) triggers a refresh when the child's scrollY is 0.
            autoRefresh();
        }
        // The event is always passed on, so the child still receives the full gesture even when a
        // refresh fires.
        return super.dispatchTouchEvent(ev);
    }
}
