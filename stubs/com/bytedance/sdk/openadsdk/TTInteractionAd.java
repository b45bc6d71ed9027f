/*
 * Stand-in for the bytedance ad SDK's TTInteractionAd (the SDK is not served by any registry here), one
 * filled interaction ad: showInteractionAd shows it in a dialog and reports show, click and dismiss
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

import adnetwork.AdInventory;

public class TTInteractionAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();
    }

    private final AdInventory.Ad ad;
    private AdInteractionListener listener;

    TTInteractionAd(AdInventory.Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("price", ad.ecpm);
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        TextView content = new TextView(activity);
        content.setText(ad.title + "\n" + ad.description + "\n[" + ad.button + "]");
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
