/*
 * Receives the on/off state of the ad-frequency feature as one boolean.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 广告频次功能点的开关变化：应用进入前台为 true，离开为 false
 */
public interface AdFrequencyListener {

    void onFrequencyConfigUpdate(boolean enable);
}
