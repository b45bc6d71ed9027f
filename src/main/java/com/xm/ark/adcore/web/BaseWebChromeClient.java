/*
 * Routes a page's file-input requests to a FileChooserCallback given at construction. Newer
 * WebViews call onShowFileChooser and older ones call openFileChooser. Both hand only the
 * WebView's result callback on to FileChooserCallback.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页选择文件的请求交给 FileChooserCallback
 */
public class BaseWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        /** 旧版 WebView 的选择文件 */
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    /**
     * Not null-checked, so it must be non-null before any file request arrives.
     */
    private final FileChooserCallback callback;

    public BaseWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    /**
     * 旧版 WebView 调用的隐藏方法
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        callback.openFileChooserCallBack(uploadFile, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        callback.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView the request is handled, so filePathCallback must be given a
        // value later (null if cancelled) before the page can ask again.
        return true;
    }
}
