/*
 * Stand-in for the bytedance ad SDK's TTAdSdk (the SDK is not served by any registry here).
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
