/*
 * Stand-in for the Baidu ad SDK's BaiduNativeManager (the SDK is not served by any registry here):
 * loadFeedAd fills the ad that stubs/adnetwork/ads.txt lists for this ad place, or reports no ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adnetwork.AdInventory;

public class BaiduNativeManager {

    public interface FeedAdListener {
        void onLpClosed();

        void onNativeFail(int errorCode, String message);

        void onNativeLoad(List<NativeResponse> nativeResponseList);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdInventory.Ad ad = AdInventory.find("baidu", adPlaceId);
        AdInventory.post(() -> {
            if (ad == null) {
                listener.onNoAd(40_400, "no ad for " + adPlaceId);
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(ad)));
            }
        });
    }
}
