/*
 * Implements the ByteDance open ad SDK download callback by logging finished downloads and
 * installs. Each log line carries the platform name and position id of the loader given at
 * construction.
 */
package com.xm.ark.adcore.ad.listener;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告应用下载的监听，记在加载器名下
 */
public class AdDownloadListener implements TTAppDownloadListener {

    private static final String TAG = "AdDownloadListener";

    private final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // The loader must be non-null; its source is read each time a callback arrives.
        Log.i(TAG, loader.getSource().getSourceType() + " " + loader.getPositionId() + " downloaded " + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.i(TAG, loader.getSource().getSourceType() + " " + loader.getPositionId() + " installed " + appName);
    }
}
