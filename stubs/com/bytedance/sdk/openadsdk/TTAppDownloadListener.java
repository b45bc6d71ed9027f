/*
 * Stand-in for the bytedance ad SDK's TTAppDownloadListener (the SDK is not served by any registry here)
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
