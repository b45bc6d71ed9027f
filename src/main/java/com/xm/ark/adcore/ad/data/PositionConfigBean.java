/*
 * Public fields describing one ad position and its ordered source entries. AdLoader reads adId,
 * adType, ecpm, adPositionType and bidding from an item, and AdSource chooses the loader class by
 * adType.
 */
package com.xm.ark.adcore.ad.data;

import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/**
 * 广告位配置：按顺序排列的各广告源位置，来自后端
 */
public class PositionConfigBean {

    public String positionId;
    public List<PositionConfigItem> adConfig;

    public static class PositionConfigItem {
        /** 广告源，见 AdSource */
        public String adPlatform;
        public AdSourceType adType;
        /** 广告源的代码位 id */
        public String adId;
        public double ecpm;
        /** 广告位类型，见 AdPositionType */
        public int adPositionType;
        /** 是否竞价 */
        public boolean bidding;
    }
}
