/*
 * Stand-in for the bytedance ad SDK's TTAdManager (the SDK is not served by any registry here): it makes
 * the ad loader and a bidding token that names the code id, the ad type and a fresh nonce
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean isSplash, int adType) {
        return getBiddingToken(adSlot.getCodeId(), isSplash, adType);
    }

    public String getBiddingToken(String codeId, boolean isSplash, int adType) {
        String token = codeId + ":" + adType + ":" + isSplash + ":" + UUID.randomUUID();
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
