/*
 * Interns one AdSource per platform name in a static map, so of returns the same instance for
 * equal names. createLoader maps platform and ad type to a loader class and returns null for any
 * pair not handled. Baidu covers feed and splash; CSJ covers Draw feed and interstitial, and its
 * reward video uses the interstitial loader.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaiduFeedAdWorker;
import unnamed.DrawFeedAdWorker;
import unnamed.InteractionAd;
import unnamed.SplashAdWorker;

/**
 * 广告源：每个广告平台一个，按配置的广告类型创建加载器
 * （百度：信息流、开屏；穿山甲：Draw 视频流、插屏，激励视频用插屏的加载器）
 */
public class AdSource {

    public static final String BAIDU = "Baidu";
    public static final String CSJ = "CSJ";

    private static final Map<String, AdSource> SOURCES = new HashMap<>();

    private final String sourceType;

    private AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Synchronized so concurrent callers with the same name get one instance. Names are
     * case-sensitive, unknown names are stored too, and entries are never removed.
     */
    public static synchronized AdSource of(String sourceType) {
        AdSource source = SOURCES.get(sourceType);
        if (source == null) {
            source = new AdSource(sourceType);
            SOURCES.put(sourceType, source);
        }
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * @return 配置项对应的加载器；平台没有这种广告时为 null
     */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Checked before the switches because switching on a null enum throws
        // NullPointerException.
        if (item.adType == null) {
            return null;
        }
        if (BAIDU.equals(sourceType)) {
            switch (item.adType) {
                case FEED:
                    return new BaiduFeedAdWorker(context, this, item, listener, params, sceneAdId);
                case SPLASH:
                    return new SplashAdWorker(context, this, item, listener, params, sceneAdId);
                default:
                    return null;
            }
        }
        if (CSJ.equals(sourceType)) {
            switch (item.adType) {
                case DRAW:
                    return new DrawFeedAdWorker(context, this, item, listener, params, sceneAdId);
                case INTERACTION:
                // REWARD_VIDEO falls through to the INTERACTION case: CSJ with REWARD_VIDEO yields
                // an InteractionAd, while Baidu with DRAW yields null.
                case REWARD_VIDEO:
                    return new InteractionAd(context, this, item, listener, params, sceneAdId);
                default:
                    return null;
            }
        }
        // Any platform other than the two constants yields no loader.
        return null;
    }
}
