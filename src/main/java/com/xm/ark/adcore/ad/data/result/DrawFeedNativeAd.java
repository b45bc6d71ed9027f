/*
 * Adapts a ByteDance open ad SDK TTDrawFeedAd: each getter reads straight from the wrapped ad.
 * getAdView returns the ad's own view instead of the base class's null, so a renderer can place
 * the video view.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Draw 视频流广告的素材
 */
public class DrawFeedNativeAd extends NativeAd<TTDrawFeedAd> {

    public DrawFeedNativeAd(TTDrawFeedAd ad, IAdListener adListener, AdLoader loader) {
        super(ad, adListener);
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDescription();
    }

    @Override
    public String getBtnText() {
        return ad.getButtonText();
    }

    @Override
    public View getAdView() {
        return ad.getAdView();
    }
}
