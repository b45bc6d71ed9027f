/*
 * Splash style: it reuses the default native rendering with the splash layout.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.R;

/**
 * 开屏样式：铺满容器
 */
public class SplashStyle extends NativeAdStyle {

    public SplashStyle(Context context, ViewGroup container) {
        super(context, container, R.layout.scenesdk_splash_style);
    }
}
