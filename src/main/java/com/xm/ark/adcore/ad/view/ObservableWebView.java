/*
 * Web view that reports scroll changes as deltas to one registered callback. It also registers
 * script bridge objects under the single fixed name "SceneSdk", so page scripts always find the
 * bridge at the same global name.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的 WebView；JS 桥注册在固定的名字下
 */
public class ObservableWebView extends WebView {

    /** 网页中 JS 桥的名字 */
    public static final String JS_INTERFACE_NAME = "SceneSdk";

    public interface ScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    private ScrollChangedCallback scrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registering a second object replaces the first, because both use the same name.
     */
    public void addJavascriptInterface(Object object) {
        addJavascriptInterface(object, JS_INTERFACE_NAME);
    }

    /**
     * A plain alias of the single-argument addJavascriptInterface.
     */
    public void setJavascriptInterface(Object object) {
        addJavascriptInterface(object);
    }

    public void setOnScrollChangedCallback(ScrollChangedCallback callback) {
        scrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedCallback != null) {
            // Deltas are new minus old offsets. Scrolling from top 100 to 140 reports dy=40, and
            // scrolling back reports dy=-40.
            scrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }
}
