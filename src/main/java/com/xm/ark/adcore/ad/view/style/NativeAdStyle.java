/*
 * Default native ad renderer. It inflates a layout detached from its container and fills the
 * title, description and button from the ad, and the ad's own view if present. Only on render does
 * it replace the container's contents with that layout. Subclasses pass other layout ids, and each
 * layout must contain views with ids ad_title, ad_desc, ad_btn and ad_view_container.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 原生广告的默认样式；其他样式换用自己的布局
 */
public class NativeAdStyle implements INativeAdRender {

    protected final ViewGroup container;
    protected final View root;
    /**
     * The call-to-action view, kept so subclasses can restyle it.
     */
    protected final TextView btnView;

    public NativeAdStyle(Context context, ViewGroup container) {
        this(context, container, R.layout.scenesdk_native_ad_style);
    }

    protected NativeAdStyle(Context context, ViewGroup container, int layoutId) {
        this.container = container;
        // Inflating with attachToRoot false keeps the root out of the container until render adds
        // it.
        root = LayoutInflater.from(context).inflate(layoutId, container, false);
        btnView = root.findViewById(R.id.ad_btn);
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        ((TextView) root.findViewById(R.id.ad_title)).setText(nativeAd.getTitle());
        ((TextView) root.findViewById(R.id.ad_desc)).setText(nativeAd.getDescription());
        btnView.setText(nativeAd.getBtnText());
        // The click goes to the ad's listener at click time, so a listener set after render is
        // still used.
        btnView.setOnClickListener(v -> {
            if (nativeAd.getAdListener() != null) {
                nativeAd.getAdListener().onAdClicked();
            }
        });
        View adView = nativeAd.getAdView();
        if (adView != null) {
            ((ViewGroup) root.findViewById(R.id.ad_view_container)).addView(adView);
        }
        // The container is cleared first, so it holds only this ad's root after render.
        container.removeAllViews();
        container.addView(root);
    }

    public void destroy() {
        // This removes only this style's root and leaves other container children alone.
        container.removeView(root);
    }
}
