/*
 * JavaScript bridge that lets page scripts start a file download through ApkDownloadManager using
 * the stored context. Each instance gets a random UUID flag when it is constructed. destroy clears
 * the context, so page calls after teardown do nothing.
 */
package com.xm.ark.adcore.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xm.ark.base.common.IBaseWebViewContainer;

import java.util.UUID;

import unnamed.ApkDownloadManager;

/**
 * 网页的 JS 桥
 */
public class SceneSdkBaseWebInterface {

    private final String uniqueFlag = UUID.randomUUID().toString();
    private Context context;

    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.context = context;
    }

    /**
     * 这个桥的标识
     */
    public String getUniqueFlag() {
        return uniqueFlag;
    }

    /**
     * 下载文件（应用安装包）
     */
    @JavascriptInterface
    public void downloadFile(String name, String url) {
        // Context is null after destroy, which drops any download the page asks for later.
        if (context != null) {
            ApkDownloadManager.getInstance(context).downloadAsync(name, url, null, false);
        }
    }

    public void destroy() {
        context = null;
    }
}
