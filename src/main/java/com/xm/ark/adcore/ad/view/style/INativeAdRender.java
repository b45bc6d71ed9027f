/*
 * Single-method contract for drawing a native ad's materials into a view.
 */
package com.xm.ark.adcore.ad.view.style;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 把原生广告的素材渲染到容器中
 */
public interface INativeAdRender {

    void render(NativeAd<?> nativeAd);
}
