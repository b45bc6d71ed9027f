/*
 * Wraps a platform ad object of type T behind text getters that subclasses supply. The listener
 * can be changed, and AdLoader.renderNativeView fires onAdShowed on whichever listener is set when
 * it renders.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 原生广告的素材：标题、描述、按钮文字、广告视图，以及它的事件回调
 *
 * @param <T> 广告源的广告对象
 */
public abstract class NativeAd<T> {

    protected final T ad;
    private IAdListener adListener;

    protected NativeAd(T ad, IAdListener adListener) {
        this.ad = ad;
        this.adListener = adListener;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getBtnText();

    /**
     * 广告源自己的视图（如视频），没有时为 null
     */
    public View getAdView() {
        return null;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    /**
     * Replacing the listener after rendering affects only later events; null silences onAdShowed
     * in renderNativeView.
     */
    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }
}
