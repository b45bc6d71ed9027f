package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 的广告对象：按后端的广告位配置创建各广告源的加载器，竞价的先一起加载、价高者胜，
 * 其余按顺序加载，直到有一个填充或全部失败
 */
public class AdWorker {

    private final Context context;
    private final SceneAdRequest adRequest;
    private final AdWorkerParams params;
    private final IAdListener callback;

    private final List<AdLoader> loaders = new ArrayList<>();
    private final List<AdLoader> filledBids = new ArrayList<>();
    private List<AdLoader> chain = new ArrayList<>();
    private int pendingBids;
    private AdLoader succeedLoader;
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest adRequest, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.adRequest = adRequest;
        this.params = params;
        this.callback = new AdListenerProxy(listener, null);
    }

    /**
     * 读取广告位配置并加载
     */
    public void load() {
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
        if (destroyed) {
            return;
        }
        List<AdLoader> bids = new ArrayList<>();
        chain = new ArrayList<>();
        if (config != null && config.adConfig != null) {
            for (PositionConfigBean.PositionConfigItem item : config.adConfig) {
                LoaderListener listener = new LoaderListener();
                AdLoader loader = AdSource.of(item.adPlatform).createLoader(context, item, listener, params, adRequest.getAdProductId());
                if (loader != null) {
                    listener.loader = loader;
                    loaders.add(loader);
                    (item.bidding ? bids : chain).add(loader);
                }
            }
        }
        for (int i = 0; i + 1 < chain.size(); i++) {
            chain.get(i).setNextLoader(chain.get(i + 1));
        }
        pendingBids = bids.size();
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
            callback.onAdFailed("no ad source for " + adRequest.getAdProductId());
        } else {
            chain.get(0).load();
        }
    }

    /**
     * 一个竞价加载器有了结果；全部有结果后价高者胜，其余填充的告知竞价失败
     */
    private void onBidDone() {
        if (--pendingBids > 0) {
            return;
        }
        if (filledBids.isEmpty()) {
            loadChain();
            return;
        }
        AdLoader winner = filledBids.get(0);
        for (AdLoader bid : filledBids) {
            if (bid.getEcpm() > winner.getEcpm()) {
                winner = bid;
            }
        }
        for (AdLoader bid : filledBids) {
            if (bid != winner) {
                bid.notifyBiddingLoss(winner);
            }
        }
        succeedLoader = winner;
        callback.onAdLoaded();
    }

    public boolean isReady() {
        return !destroyed && succeedLoader != null;
    }

    public void show(Activity activity, int layerId) {
        if (isReady()) {
            succeedLoader.show(activity);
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
            if (loader.isBiddingMode()) {
                filledBids.add(loader);
                onBidDone();
            } else {
                succeedLoader = loader;
                super.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (loader.isBiddingMode()) {
                onBidDone();
            } else {
                super.onAdFailed(msg);
            }
        }
    }
}
