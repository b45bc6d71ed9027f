package com.xm.ark.adcore.ad.data;

/**
 * 一个广告的统计信息
 */
public class StatisticsAdBean {

    /** 广告平台 */
    public String adSource;
    /**
     * Holds AdSourceType as text. String.valueOf gives "null" when the type is missing.
     */
    public String adType;
    /** 广告源的代码位 id */
    public String positionId;
    /** 产品的广告位 id */
    public String sceneAdId;
    public int positionType;
    public double ecpm;
    /** 广告主信息，取不到时为 null */
    public Object advertiser;
}
