package com.xm.ark.adcore.ad.loader.config;

/**
 * 后端下发的全局配置
 */
public class GlobalConfigBean {

    public AdFrequencyConfig adFrequencyConfig;

    /**
     * 广告频次功能点
     */
    public static class AdFrequencyConfig {
        /** 1 为打开 */
        public int enableStatus;
        /** 1 为关闭检测 */
        public int closeStatus;
    }
}
