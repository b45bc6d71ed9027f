package unnamed;

import java.util.HashMap;

/**
 * 缓存的广告就绪：每个广告位类型 eCPM 最高的一个
 */
public interface ConfigChangeListener {

    void onAdsReady(HashMap<Integer, AdWrapper> ads);
}
