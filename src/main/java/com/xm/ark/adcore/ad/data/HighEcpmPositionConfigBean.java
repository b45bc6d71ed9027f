/*
 * A list of high-price pool items, each pairing a position id with the minimum eCPM for entry.
 */
package com.xm.ark.adcore.ad.data;

import java.util.List;

/**
 * 高价池的配置
 */
public class HighEcpmPositionConfigBean {

    public List<HighEcpmPositionConfigItem> positionConfigItems;

    public static class HighEcpmPositionConfigItem {
        /** 高价池的广告位 id */
        public String adPositionId;
        /** 入池的最低 eCPM */
        public double ecpm;
    }
}
