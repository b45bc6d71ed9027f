/*
 * Stand-in for the analytics SDK's SensorsDataAutoTrackHelper (not served by any registry here):
 * it records each click and page load it is told of, and prints it.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAutoTrackHelper {

    /** what it was told, in order: "click VIEW_ID" or "load URL" */
    public static final List<String> recorded = new CopyOnWriteArrayList<>();

    public static void trackViewOnClick(View view) {
        record("click " + view.getId());
    }

    public static void loadUrl2(WebView webView, String url) {
        record("load " + url);
    }

    public static void loadUrl2(WebView webView, String url, Map<String, String> headers) {
        record("load " + url);
    }

    private static void record(String what) {
        recorded.add(what);
        System.out.println("SensorsDataAutoTrackHelper " + what);
    }
}
