/*
 * Immutable snapshot of a loaded ad: platform name, ad type, the source's position id and eCPM.
 * AdLoader.getAdInfo builds a fresh one on each call, so a later price change does not alter one
 * already taken.
 */
package com.xm.ark.adcore.ad.data;

import com.xm.ark.adcore.global.AdSourceType;

/**
 * 已加载广告的信息
 */
public class AdInfo {

    private final String source;
    private final AdSourceType sourceType;
    private final String positionId;
    private final double ecpm;

    public AdInfo(String source, AdSourceType sourceType, String positionId, double ecpm) {
        this.source = source;
        this.sourceType = sourceType;
        this.positionId = positionId;
        this.ecpm = ecpm;
    }

    public String getSource() {
        return source;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
