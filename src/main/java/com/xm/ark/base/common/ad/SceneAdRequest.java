/*
 * Immutable holder of the ad product id an ad request is made for.
 */
package com.xm.ark.base.common.ad;

/**
 * 广告请求：产品的广告位 id
 */
public class SceneAdRequest {

    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }
}
