package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdWorker extends BaseNativeAdWorker {
    /**
     * 百度信息流广告管理器引用
     */
    private final BaiduNativeManager baiduNativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(Context context, AdSource requestInfo, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, requestInfo, positionConfigItem, adListener, adWorkerParams, adId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        super.biddingECPMLoss(loser);
        if (nativeResponse != null) {
            String winnerECPMStr = getWinnerEcpm();
            HashMap<String, Object> info = buildBiddingLossInfo(loser);
            String lossInfo = StringDecoder.decrypt("") + getSource().getSourceType()
                    + StringDecoder.decrypt("") + positionId
                    + StringDecoder.decrypt("") + winnerECPMStr
                    + StringDecoder.decrypt("") + info.toString();
            nativeResponse.biddingFail(winnerECPMStr, info);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedAdWorker.this.isBiddingMode() && nativeResponse != null) {
                        String info = StringDecoder.decrypt("") +
                                BaiduFeedAdWorker.this.getSource().getSourceType() +
                                StringDecoder.decrypt("") +
                                positionId +
                                StringDecoder.decrypt("") +
                                nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters parameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                String info = StringDecoder.decrypt("");
                if (adListener != null)adListener.onAdClosed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                String failInfo = errorCode + StringDecoder.decrypt("") + message;
                String info = StringDecoder.decrypt("") + failInfo;
                loadFailStat(failInfo);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                String info = StringDecoder.decrypt("");
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    loadFailStat(StringDecoder.decrypt(""));
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                nativeResponse = nativeResponseList.get(0);
                // 竞价广告才记录当前广告源的ecpm价格
                if (isBiddingMode()) {
                    double ecpmPrice = parseEcpmPrice(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                nativeAdData = new BaiduNativeAdData(context, nativeResponse, adListener);
                if (adListener != null) adListener.onAdLoaded();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String failInfo = errorCode + StringDecoder.decrypt("") + message;
                String info = StringDecoder.decrypt("") + failInfo;
                loadFailStat(failInfo);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                String info = StringDecoder.decrypt("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                String info = StringDecoder.decrypt("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
