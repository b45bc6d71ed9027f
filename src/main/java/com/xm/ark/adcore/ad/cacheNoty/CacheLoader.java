/*
 * Scans every cached ad, skips those already notified or past expiry, and keeps one wrapper per
 * position type. The map passed to owner.onAdsReady may be empty, and it is passed even then.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import java.util.HashMap;

import unnamed.AdCache;
import unnamed.AdWrapper;
import unnamed.ConfigChangeListener;

/**
 * 找出尚未通知过、未过期的缓存广告，每个广告位类型留 eCPM 最高的一个，交给 owner
 */
public class CacheLoader {

    private final ConfigChangeListener owner;

    public CacheLoader(ConfigChangeListener owner) {
        this.owner = owner;
    }

    public void load() {
        HashMap<Integer, AdWrapper> best = new HashMap<>();
        for (AdWrapper wrapper : AdCache.all()) {
            // An expireAt of 0 means the ad never expires.
            if (wrapper.isNotified() || (wrapper.expireAt != 0 && wrapper.expireAt < System.currentTimeMillis())) {
                continue;
            }
            int type = wrapper.adLoader.getPositionType();
            AdWrapper current = best.get(type);
            // A strict greater-than keeps the earlier wrapper on a tie; for eCPMs 5, 8, 8 of one
            // type, the first 8 wins.
            if (current == null || wrapper.adLoader.getEcpm() > current.adLoader.getEcpm()) {
                best.put(type, wrapper);
            }
        }
        owner.onAdsReady(best);
    }
}
