package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class InteractionAd extends BaseAdWorker {

    private TTInteractionAd interactionAd;
    private TTInteractionAd.AdInteractionListener interactionListener;

    public InteractionAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (interactionAd != null && activity != null){
            interactionAd.setAdInteractionListener(interactionListener);
            interactionAd.showInteractionAd(activity);
        }
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void loadAd() {
        getAdNative().loadInteractionAd(getCodeId(), new TTAdNative.InteractionAdListener() {

            @Override
            public void onError(int errorCode, String message) {
                String errorMsg = StringDecoder.decrypt("") +sceneAdId+ StringDecoder.decrypt("") +positionId + StringDecoder.decrypt("")+errorCode+ StringDecoder.decrypt("")+ message;
                loadNext();
                loadFailStat(errorCode + StringDecoder.decrypt("") + message);

                    if(67108864L>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                String interactionAdLoadMsg = StringDecoder.decrypt("")+sceneAdId+ StringDecoder.decrypt("") +positionId;
                                                interactionAd = ttInteractionAd;

                handleMediaExtraInfo(interactionAd.getMediaExtraInfo());


                // 设置下载监听
                interactionAd.setDownloadListener(new AdDownloadListener(InteractionAd.this));

                //设置广告互动监听回调
                interactionListener = new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringDecoder.decrypt("");

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        StringDecoder.decrypt("");

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        String interactiveAdShowMsg = StringDecoder.decrypt("")+sceneAdId+ StringDecoder.decrypt("") +positionId;

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if(67108864L>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };
                interactionAd.setAdInteractionListener(interactionListener);

                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        int a = 0;
        do {
            a++;
        } while (a < 10);
    }

    @Override
    protected String fetchBiddingToken() {
        String interactionToken = TTAdSdk.getAdManager().getBiddingToken(getCodeId(), true, 2);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return interactionToken;
    }
}
