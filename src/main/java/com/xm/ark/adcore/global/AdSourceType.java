package com.xm.ark.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    /** 信息流 */
    FEED,
    /** 开屏 */
    SPLASH,
    /** 激励视频 */
    REWARD_VIDEO,
    /** Draw 视频流 */
    DRAW,
    /** 插屏 */
    INTERACTION
}
