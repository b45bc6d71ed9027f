/*
 * Callback that receives a cached ad's eCPM together with its position type.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

/**
 * 外部监听缓存广告 eCPM 的回调
 */
public interface AdListener {

    void onEcpmUpdate(@AdPositionType int positionType, double ecpm);
}
