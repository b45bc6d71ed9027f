/*
 * Base class for one platform position in a fallback chain. load counts a request on the owning
 * AdWorker, clears the last failure and calls the subclass's loadAd. loadFailStat records a
 * failure, and loadNext starts the next loader or, at the end of the chain, reports onAdFailed.
 * Showing goes to doShow, and native ads are drawn into the params' banner container by
 * renderNativeView. The price is the bidding price once it is above zero, otherwise the configured
 * eCPM; it feeds getAdInfo, statistics and bidding-loss info.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.StatisticsAdBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdStyle;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 一个广告源位置的加载器；加载失败时交给链上的下一个
 */
public abstract class AdLoader {

    private static final String TAG = "AdLoader";

    protected final Context context;
    protected final Context application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 广告源的代码位 id */
    protected final String positionId;
    /** 产品的广告位 id */
    protected final String sceneAdId;
    protected IAdListener adListener;
    protected final AdWorkerParams params;
    protected NativeAd<?> nativeAdData;
    protected int adStyle;

    private AdLoader nextLoader;
    private AdWorker targetWorker;
    private double curADSourceEcpmPrice;
    private AdLoader biddingWinner;
    private String loadFailMessage;
    private INativeAdRender nativeRender;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // The application context, not the caller's context, is what renderNativeView passes to
        // NativeAdStyle.
        this.application = context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        // positionConfigItem must be non-null: the constructor reads adId from it, and several
        // getters read it later.
        this.positionId = positionConfigItem.adId;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
    }

    /**
     * 广告源的加载
     */
    protected abstract void loadAd();

    protected abstract void doShow(Activity activity);

    public void load() {
        // With no worker set through setTargetWorker, no request is counted.
        if (targetWorker != null) {
            targetWorker.addUnitRequestNum(source.getSourceType());
        }
        // Clearing the failure first means getLoadFailMessage reports only the current attempt.
        loadFailMessage = null;
        loadAd();
    }

    /**
     * 创建它的 AdWorker，加载时计入它的请求数
     */
    public void setTargetWorker(AdWorker targetWorker) {
        this.targetWorker = targetWorker;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    /**
     * 交给下一个加载器；没有下一个时报告失败
     */
    protected void loadNext() {
        // At the end of the chain the message is "no ad filled for " plus sceneAdId; with no
        // listener, the failure is silent.
        if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            adListener.onAdFailed("no ad filled for " + sceneAdId);
        }
    }

    /**
     * Only records and logs the failure; moving on to the next loader is left to loadNext.
     */
    protected void loadFailStat(String msg) {
        loadFailMessage = msg;
        Log.w(TAG, source.getSourceType() + " " + positionId + " failed: " + msg);
        if (targetWorker != null) {
            targetWorker.appendDebugMessage(source.getSourceType() + " " + positionId + " failed: " + msg);
        }
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    public void show(Activity activity) {
        doShow(activity);
    }

    /**
     * 把原生广告渲染到应用给的容器中
     */
    protected void renderNativeView() {
        if (nativeAdData == null) {
            return;
        }
        // Without params or a container, the style passed on is null, and the default
        // wrapperRender returns it unchanged, which ends in onAdShowFailed.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        INativeAdRender render = wrapperRender(container == null ? null : new NativeAdStyle(application, container));
        if (render == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        render.render(nativeAdData);
        // Kept so that destroy can release the render it created.
        nativeRender = render;
        // onAdShowed goes to the native ad's own listener, not to adListener.
        if (nativeAdData.getAdListener() != null) {
            nativeAdData.getAdListener().onAdShowed();
        }
    }

    /**
     * 子类可换用自己的样式
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    public void destroy() {
        nativeAdData = null;
        // Only a NativeAdStyle render gets its own destroy call; any other render is simply
        // dropped.
        if (nativeRender instanceof NativeAdStyle) {
            ((NativeAdStyle) nativeRender).destroy();
        }
        nativeRender = null;
    }

    // ---------------- 竞价 ----------------

    public boolean isBiddingMode() {
        return positionConfigItem.bidding;
    }

    /**
     * A null or unparsable price gives 0, so getEcpm falls back to the configured value: "12.5"
     * gives 12.5, "abc" gives 0.
     */
    protected double parseEcpmPrice(String price) {
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0;
        }
    }

    protected void setCurADSourceEcpmPrice(double price) {
        curADSourceEcpmPrice = price;
    }

    /**
     * 竞价失败时调用：winner 是胜出的加载器
     */
    public void notifyBiddingLoss(AdLoader winner) {
        // The winner is stored before biddingECPMLoss runs, so the loss info it builds includes
        // the winner's price and platform.
        biddingWinner = winner;
        biddingECPMLoss(this);
    }

    protected void biddingECPMLoss(AdLoader loser) {
        Log.i(TAG, "bidding lost: " + buildBiddingLossInfo(loser));
    }

    protected String getWinnerEcpm() {
        // Null when no winner has been recorded.
        return biddingWinner == null ? null : String.valueOf(biddingWinner.getEcpm());
    }

    protected HashMap<String, Object> buildBiddingLossInfo(AdLoader loser) {
        HashMap<String, Object> info = new HashMap<>();
        info.put("ecpm", loser.getEcpm());
        info.put("winEcpm", getWinnerEcpm());
        if (biddingWinner != null) {
            info.put("winSource", biddingWinner.getSource().getSourceType());
        }
        return info;
    }

    // ---------------- 信息 ----------------

    public AdSource getSource() {
        return source;
    }

    protected AdSourceType getAdSourceType() {
        return positionConfigItem.adType;
    }

    public boolean isSupportCalculateECPM() {
        // True exactly when the position is configured for bidding.
        return isBiddingMode();
    }

    @AdPositionType
    public int getPositionType() {
        return positionConfigItem.adPositionType;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        // With no bidding price (0) and a configured 8.0, this returns 8.0; after
        // setCurADSourceEcpmPrice(12.5) it returns 12.5. A negative price also falls back to the
        // configured value.
        return curADSourceEcpmPrice > 0 ? curADSourceEcpmPrice : positionConfigItem.ecpm;
    }

    public AdInfo getAdInfo() {
        // The first field is the platform name; the second is the configured ad type.
        return new AdInfo(source.getSourceType(), getAdSourceType(), positionId, getEcpm());
    }

    public StatisticsAdBean getStatisticsAdBean() {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.adSource = source.getSourceType();
        // String.valueOf gives the enum's name, or "null" when no ad type is configured.
        bean.adType = String.valueOf(getAdSourceType());
        bean.positionId = positionId;
        bean.sceneAdId = sceneAdId;
        bean.positionType = getPositionType();
        bean.ecpm = getEcpm();
        return bean;
    }
}
