/*
 * Stand-in for the bytedance ad SDK's TTDrawFeedAd (the SDK is not served by any registry here), one
 * filled draw video ad; its ad view is a plain video area that shows the title
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

import adnetwork.AdInventory;

public class TTDrawFeedAd {

    private final AdInventory.Ad ad;
    private TextView adView;

    TTDrawFeedAd(Context context, AdInventory.Ad ad) {
        this.ad = ad;
        adView = new TextView(context);
        adView.setText(ad.title);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.BLACK);
    }

    public String getTitle() {
        return ad.title;
    }

    public String getDescription() {
        return ad.description;
    }

    public String getButtonText() {
        return ad.button;
    }

    public View getAdView() {
        return adView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("price", ad.ecpm);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void destroy() {
        adView = null;
    }
}
