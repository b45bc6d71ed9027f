/*
 * Static helpers that set up a WebView, load into it, call into it and tear it down. Other helpers
 * build JavaScript callback strings and post a WebNotifyEvent on the default EventBus. No state is
 * held; each method acts only on its arguments.
 */
package com.xm.ark.adcore.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.WebNotifyEvent;

/**
 * WebView 的设置与调用
 */
public class WebViewHelper {

    public static void setupWebView(Context context, WebView webView, boolean debug) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A static switch, so the debug flag applies to every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    public static void release(WebView webView) {
        webView.stopLoading();
        // The view is detached from its parent before destroy so the layout no longer holds a
        // destroyed view.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 不是网页的地址（如其他应用的 scheme）交给系统打开
     *
     * @return 是否已拦截
     */
    public static boolean shouldInterceptUrl(Context context, String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        try {
            // NEW_TASK lets this start from a context that is not an Activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app handles the scheme, so the WebView never tries to load it
        // itself.
        return true;
    }

    /**
     * 以 JSON 为请求体 POST 打开网页
     */
    public static void loadPostUrl(WebView webView, String url, JSONObject params) {
        // The body is the JSON text encoded as UTF-8; params must be non-null.
        webView.postUrl(url, params.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void callJs(WebView webView, String js) {
        if (webView != null) {
            webView.evaluateJavascript(js, null);
        }
    }

    public static void notifyFlag(int what, String flag) {
        EventBus.getDefault().post(new WebNotifyEvent(what, flag));
    }

    /**
     * 把 payload 交给网页回调 callbackId 的 JavaScript
     */
    public static String buildMessage(String function, String callbackId, String payload) {
        // Example: buildMessage("cb", "7", "ok") gives cb("7","ok"); quote escapes quotes and
        // backslashes, so the payload cannot end the string literal early.
        return function + "(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(payload) + ")";
    }
}
