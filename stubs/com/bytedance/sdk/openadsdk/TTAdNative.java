/*
 * Stand-in for the bytedance ad SDK's TTAdNative (the SDK is not served by any registry here): it fills
 * the ad that stubs/adnetwork/ads.txt lists for the code id, or reports an error
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adnetwork.AdInventory;

public class TTAdNative {

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        AdInventory.Ad ad = AdInventory.find("csj", adSlot.getCodeId());
        AdInventory.post(() -> {
            if (ad == null) {
                listener.onError(20_001, "no ad for " + adSlot.getCodeId());
            } else {
                listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, ad)));
            }
        });
    }

    public void loadInteractionAd(String codeId, InteractionAdListener listener) {
        AdInventory.Ad ad = AdInventory.find("csj", codeId);
        AdInventory.post(() -> {
            if (ad == null) {
                listener.onError(20_001, "no ad for " + codeId);
            } else {
                listener.onInteractionAdLoad(new TTInteractionAd(ad));
            }
        });
    }
}
