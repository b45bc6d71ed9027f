/*
 * Callbacks for a page's URL, loading progress, title and completion.
 */
package com.xm.ark.adcore.web;

/**
 * 网页加载的进度
 */
public interface WebLoadListener {

    void onUrlLoading(String url);

    void onProgress(int progress);

    void onTitle(String title);

    void onComplete();
}
