/*
 * Loads one ad position's ad. It fetches the position config from the backend and creates one
 * loader per configured source. Bidding loaders all load at once and wait until each reports. The
 * highest eCPM among those filled wins, and the others are told they lost. Otherwise the waterfall
 * loaders, linked in order, start from the first. The load mode chosen before load decides whether
 * a filled ad is kept for show or put into AdCache under a mode-specific key.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import com.xm.ark.sensorsdata.SensorDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdCache;
import unnamed.AdConfigManager;
import unnamed.AdWrapper;

/**
 * SDK 的广告对象：按后端的广告位配置创建各广告源的加载器，竞价的先一起加载、价高者胜，
 * 其余按顺序加载，直到有一个填充或全部失败。缓存模式下填充的广告放入广告缓存，不交给调用方
 */
public class AdWorker {

    /**
     * Load modes. Cache modes route filled ads into AdCache. Normal and virtual position request
     * modes keep the ad for show.
     */
    public static final String MODE_NORMAL = "normal";
    public static final String MODE_PUSH_CACHE = "push_cache";
    public static final String MODE_FILL_HIGH_ECPM_POOL = "fill_high_ecpm_pool";
    public static final String MODE_FILL_VAD_POS_ID_CACHE = "fill_vad_pos_id_cache";
    public static final String MODE_VAD_POS_ID_REQUEST = "vad_pos_id_request";

    private final Context context;
    private final SceneAdRequest adRequest;
    private final AdWorkerParams params;
    private final IAdListener callback;

    /**
     * Every loader created from the current config, bidding and waterfall together. destroy and
     * the statistics getters walk this list.
     */
    private final List<AdLoader> loaders = new ArrayList<>();
    /**
     * Bidding loaders that reported a fill, collected until the last bidder reports.
     */
    private final List<AdLoader> filledBids = new ArrayList<>();
    /**
     * Waterfall loaders in config order, each linked to the next.
     */
    private List<AdLoader> chain = new ArrayList<>();
    /**
     * Bidders still without a result. The winner is chosen when it reaches 0.
     */
    private int pendingBids;
    /**
     * Set only outside cache modes, so isReady and show work only in normal and virtual position
     * request modes.
     */
    private AdLoader succeedLoader;
    private boolean destroyed;
    private PositionConfigBean positionConfig;

    private String loadMode = MODE_NORMAL;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    /**
     * Pool size limit and lifetime in milliseconds, read only in high-eCPM pool mode.
     */
    private long cacheCount;
    private long cacheValidTime;
    private String vAdPosId;
    private boolean loadVAdPosIdHostRequest;
    private SceneAdPath adPath;

    /**
     * Per-source-type counters. Each access locks the map itself, since counts are read and
     * written under that lock.
     */
    private final Map<String, Integer> unitRequestNum = new HashMap<>();
    private final Map<String, Integer> adLoadedSuccessCount = new HashMap<>();
    private final StringBuilder debugMessage = new StringBuilder();

    public AdWorker(Context context, SceneAdRequest adRequest, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.adRequest = adRequest;
        this.params = params;
        // Loader listeners are also built over this wrapped callback, so app-facing events go
        // through the same proxy.
        this.callback = new AdListenerProxy(listener, null);
    }

    /**
     * 读取广告位配置并加载
     */
    public void load() {
        // The config path ends in the ad product id, so each position gets its own config.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), "ad", "position/config/" + adRequest.getAdProductId());
        SecurityNetRequest.requestBuilder(context)
                .Url(url)
                .Json(new JSONObject())
                .Success(response -> onPositionConfig(JSON.parseObject(response.toString(), PositionConfigBean.class)))
                .Fail(error -> callback.onAdFailed(String.valueOf(error)))
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    private void onPositionConfig(PositionConfigBean config) {
        // A response arriving after destroy is dropped, so no loaders are created for a destroyed
        // worker.
        if (destroyed) {
            return;
        }
        positionConfig = config;
        AdConfigManager.putPositionConfig(adRequest.getAdProductId(), config);
        // Both lists are reset, so calling load again rebuilds from the new config instead of
        // adding to the old one.
        loaders.clear();
        filledBids.clear();
        List<AdLoader> bids = new ArrayList<>();
        chain = new ArrayList<>();
        if (config != null && config.adConfig != null) {
            for (PositionConfigBean.PositionConfigItem item : config.adConfig) {
                LoaderListener listener = new LoaderListener();
                // A source may give no loader for an item. That item is skipped and never counted
                // as a bid.
                AdLoader loader = AdSource.of(item.adPlatform).createLoader(context, item, listener, params, adRequest.getAdProductId());
                if (loader != null) {
                    // The listener is made before the loader that receives it, so its loader field
                    // is filled in here, before any load starts.
                    listener.loader = loader;
                    loader.setTargetWorker(this);
                    loaders.add(loader);
                    (item.bidding ? bids : chain).add(loader);
                }
            }
        }
        // Only neighbours are linked. Waterfall loaders A, B, C give A→B and B→C, and C has no
        // next loader.
        for (int i = 0; i + 1 < chain.size(); i++) {
            chain.get(i).setNextLoader(chain.get(i + 1));
        }
        // The count is fixed before any bid loads, so an early result cannot see a stale zero.
        pendingBids = bids.size();
        // The waterfall waits for the bids. It starts here only when there are none, otherwise
        // from onBidDone.
        if (bids.isEmpty()) {
            loadChain();
        } else {
            for (AdLoader bid : bids) {
                bid.load();
            }
        }
    }

    private void loadChain() {
        if (chain.isEmpty()) {
            // This fires only when the waterfall is empty, either because the config had no
            // waterfall items or because every bidder failed with no waterfall behind it.
            callback.onAdFailed("no ad source for " + adRequest.getAdProductId());
        } else {
            // Only the head is loaded here.
            chain.get(0).load();
        }
    }

    /**
     * 一个竞价加载器有了结果；全部有结果后价高者胜，其余填充的告知竞价失败
     */
    private void onBidDone() {
        // With three bidders, the first two results return here and the third goes on to pick a
        // winner.
        if (--pendingBids > 0) {
            return;
        }
        // When every bidder failed, the waterfall is tried.
        if (filledBids.isEmpty()) {
            loadChain();
            return;
        }
        AdLoader winner = filledBids.get(0);
        for (AdLoader bid : filledBids) {
            // The comparison is strictly greater, so on a tie the earlier filler wins: eCPMs 10,
            // 15, 15 pick the first 15.
            if (bid.getEcpm() > winner.getEcpm()) {
                winner = bid;
            }
        }
        for (AdLoader bid : filledBids) {
            if (bid != winner) {
                bid.notifyBiddingLoss(winner);
            }
        }
        onFilled(winner);
    }

    /**
     * 一个加载器填充了：缓存模式放入缓存，否则交给调用方
     */
    private void onFilled(AdLoader loader) {
        // Counts and debug lines are recorded in every mode, even when the pool rejects the ad.
        addAdLoadedSuccessCount(loader.getSource().getSourceType());
        appendDebugMessage(loader.getSource().getSourceType() + " " + loader.getPositionId() + " filled, ecpm " + loader.getEcpm());
        if (isFillHighEcpmPoolMode()) {
            // An ad enters the pool only while it has fewer than cacheCount entries and the eCPM
            // reaches the configured floor, when a floor item is present. With cacheCount 3 and a
            // pool of 3, the ad is dropped.
            if (AdCache.get(getCacheKey()).size() < cacheCount
                    && (highEcpmPositionConfigItem == null || loader.getEcpm() >= highEcpmPositionConfigItem.ecpm)) {
                AdWrapper wrapper = new AdWrapper(loader);
                // The expiry is absolute. Filling at time T with cacheValidTime 60000 expires at
                // T+60000.
                wrapper.expireAt = System.currentTimeMillis() + cacheValidTime;
                AdCache.put(getCacheKey(), wrapper);
            }
        } else if (isCacheMode()) {
            // Other cache modes store under the normal key, with no size limit or expiry set here.
            AdCache.put(getCacheKey(), new AdWrapper(loader));
        } else {
            succeedLoader = loader;
        }
        // onAdLoaded fires in every mode, including when the pool rejected the ad.
        callback.onAdLoaded();
    }

    public boolean isReady() {
        return !destroyed && succeedLoader != null;
    }

    public void show(Activity activity, int layerId) {
        // show works only after a non-cache fill and before destroy. Otherwise the app gets
        // onAdShowFailed.
        if (isReady()) {
            succeedLoader.show(activity);
        } else {
            callback.onAdShowFailed();
        }
    }

    /**
     * 关闭展示中的广告
     */
    public void close() {
        if (succeedLoader != null) {
            succeedLoader.destroy();
        }
    }

    public void destroy() {
        // The flag is set first, so a config response still in flight is ignored by
        // onPositionConfig.
        destroyed = true;
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        loaders.clear();
        succeedLoader = null;
    }

    public AdLoader getSucceedLoader() {
        return succeedLoader;
    }

    // ---------------- 缓存模式 ----------------

    public void loadPushCache() {
        // The mode must be set before load, because onFilled reads it when the ad arrives.
        loadMode = MODE_PUSH_CACHE;
        load();
    }

    /**
     * 缓存中还没有这个广告位的广告时才加载
     */
    public void loadPushCacheSafe() {
        // This checks the normal key, which is where push-cache fills are stored.
        if (AdCache.get(getNormalCacheKey()).isEmpty()) {
            loadPushCache();
        }
    }

    /**
     * 填充高价池：eCPM 不低于配置的广告放入高价池，最多 cacheCount 个，cacheValidTime 毫秒内有效
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long cacheCount, long cacheValidTime) {
        highEcpmPositionConfigItem = item;
        this.cacheCount = cacheCount;
        this.cacheValidTime = cacheValidTime;
        loadMode = MODE_FILL_HIGH_ECPM_POOL;
        load();
    }

    public void loadFillVADPosIdCache() {
        loadMode = MODE_FILL_VAD_POS_ID_CACHE;
        load();
    }

    /**
     * 为 loader 所在的虚拟广告位加载
     */
    public void loadVAdPosIdRequest(AdLoader loader) {
        // A null loader leaves the virtual position id null but still loads in request mode.
        vAdPosId = loader == null ? null : loader.getPositionId();
        loadMode = MODE_VAD_POS_ID_REQUEST;
        load();
    }

    public boolean isPushCacheMode() {
        return MODE_PUSH_CACHE.equals(loadMode);
    }

    public boolean isFillHighEcpmPoolMode() {
        return MODE_FILL_HIGH_ECPM_POOL.equals(loadMode);
    }

    public boolean isFillHighEcpmMode() {
        return isFillHighEcpmPoolMode() && highEcpmPositionConfigItem != null;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return MODE_FILL_VAD_POS_ID_CACHE.equals(loadMode);
    }

    public boolean isVAdPosIdRequestMode() {
        return MODE_VAD_POS_ID_REQUEST.equals(loadMode);
    }

    public boolean isCacheMode() {
        // Virtual position request mode is not a cache mode, so its fill is kept for show.
        return isPushCacheMode() || isFillHighEcpmPoolMode() || isFillVAdPosIdCacheMode();
    }

    public boolean isNormalMode() {
        return MODE_NORMAL.equals(loadMode);
    }

    public String getLoadMode() {
        return loadMode;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return loadVAdPosIdHostRequest;
    }

    public void setLoadVAdPosIdHostRequest() {
        loadVAdPosIdHostRequest = true;
    }

    // ---------------- 缓存 key ----------------

    public String getCacheKey() {
        // Only pool mode uses the pool key. All other modes share the normal key, so push-cache
        // and virtual position cache fills land together.
        return isFillHighEcpmPoolMode() ? getHighEcpmPoolCacheKey() : getNormalCacheKey();
    }

    public String getHighEcpmPoolCacheKey() {
        // With a pool item whose adPositionId is 123, the key is high_ecpm_pool_123. Without one,
        // the product id is used.
        String id = highEcpmPositionConfigItem == null ? adRequest.getAdProductId() : highEcpmPositionConfigItem.adPositionId;
        return "high_ecpm_pool_" + id;
    }

    public String getNormalCacheKey() {
        return "normal_" + adRequest.getAdProductId();
    }

    // ---------------- 计数 ----------------

    private static void increase(Map<String, Integer> counts, String source) {
        synchronized (counts) {
            Integer count = counts.get(source);
            // A source's first increment stores 1.
            counts.put(source, count == null ? 1 : count + 1);
        }
    }

    public void addAdLoadedSuccessCount(String sourceName) {
        increase(adLoadedSuccessCount, sourceName);
    }

    public void addUnitRequestNum(String sourceName) {
        increase(unitRequestNum, sourceName);
    }

    public int getUnitRequestNum(String sourceName) {
        synchronized (unitRequestNum) {
            Integer count = unitRequestNum.get(sourceName);
            return count == null ? 0 : count;
        }
    }

    /**
     * 这个广告源的加载器是竞价还是按顺序加载；没有它的加载器时为 null
     */
    public String getUnitRequestType(String sourceName) {
        for (AdLoader loader : loaders) {
            if (loader.getSource().getSourceType().equals(sourceName)) {
                // The first loader of that source type decides the answer.
                return loader.isBiddingMode() ? "bidding" : "waterfall";
            }
        }
        return null;
    }

    /**
     * 加载器分层的组数：竞价组与顺序组
     */
    public int getAdLoaderStratifyGroupCount() {
        // Two bidders plus three waterfall loaders give 2 groups. Bidders alone give 1, and no
        // loaders give 0.
        return (chain.isEmpty() ? 0 : 1) + (loaders.size() > chain.size() ? 1 : 0);
    }

    /**
     * @return 是否全部加载器都加载失败了
     */
    public boolean allAdLoaderLoadError() {
        // Every loader must have a fail message for this to be true. With no loaders at all it
        // returns true.
        for (AdLoader loader : loaders) {
            if (loader.getLoadFailMessage() == null) {
                return false;
            }
        }
        return true;
    }

    // ---------------- 信息 ----------------

    public AdInfo getAdInfo() {
        return succeedLoader == null ? null : succeedLoader.getAdInfo();
    }

    public AdSource getAdSource() {
        return succeedLoader == null ? null : succeedLoader.getSource();
    }

    /**
     * 各加载器中最低的 eCPM，没有加载器时为 null
     */
    public Double getLowestEcmp() {
        // A boxed value, so an empty loader list can return null instead of a sentinel number.
        Double lowest = null;
        for (AdLoader loader : loaders) {
            if (lowest == null || loader.getEcpm() < lowest) {
                lowest = loader.getEcpm();
            }
        }
        return lowest;
    }

    public String getPosition() {
        return adRequest.getAdProductId();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public int getAdPositionType() {
        if (positionConfig == null || positionConfig.adConfig == null || positionConfig.adConfig.isEmpty()) {
            return 0;
        }
        // The first config item alone decides the type. It is 0 when the config or its item list
        // is missing or empty.
        return positionConfig.adConfig.get(0).adPositionType;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public boolean isSupportNativeRender() {
        return succeedLoader != null && succeedLoader.getNativeADData() != null;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    // ---------------- 调试与统计 ----------------

    /**
     * @return 追加后的全部调试日志
     */
    public String appendDebugMessage(String msg) {
        // Each message ends with a newline. The whole log so far is returned under the same lock.
        synchronized (debugMessage) {
            debugMessage.append(msg).append('\n');
            return debugMessage.toString();
        }
    }

    public String getDebugMessage() {
        synchronized (debugMessage) {
            return debugMessage.toString();
        }
    }

    public void updateAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void trackMGet() {
        track("ad_m_get", null);
    }

    public void trackMPrepare() {
        track("ad_m_prepare", null);
    }

    public void uploadAdUnitRequestEvent(String flag) {
        track("ad_unit_request", flag);
    }

    private void track(String event, String flag) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("position", getPosition());
            properties.put("load_mode", loadMode);
            // org.json drops a key whose value is put as null, so events without a flag or fill
            // omit those fields.
            properties.put("flag", flag);
            properties.put("ad_info", succeedLoader == null ? null : succeedLoader.getSource().getSourceType());
            // The counters are copied into JSON under their own locks, so a concurrent increment
            // cannot change the map mid-copy.
            synchronized (unitRequestNum) {
                properties.put("request_num", new JSONObject(unitRequestNum));
            }
            synchronized (adLoadedSuccessCount) {
                properties.put("loaded_num", new JSONObject(adLoadedSuccessCount));
            }
            if (adPath != null) {
                properties.put("activity_entrance", adPath.getActivityEntrance());
                properties.put("activity_source", adPath.getActivitySource());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorDataTracker.getInstance().track(event, properties);
    }

    /**
     * 一个加载器的事件：记下填充的加载器，其余转给应用
     */
    private class LoaderListener extends AdListenerProxy {
        private AdLoader loader;

        LoaderListener() {
            super(callback, null);
        }

        @Override
        public void onAdLoaded() {
            // Bidding fills are held for comparison. A waterfall fill is final at once.
            if (loader.isBiddingMode()) {
                filledBids.add(loader);
                onBidDone();
            } else {
                onFilled(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // A bidding failure only counts toward onBidDone and is not reported to the app. A
            // waterfall failure goes to the proxy's own onAdFailed.
            if (loader.isBiddingMode()) {
                onBidDone();
            } else {
                super.onAdFailed(msg);
            }
        }
    }
}
