/*
 * Loads a draw-style feed ad through TTAdNative and adapts it to the shared base worker. loadAd
 * keeps the first ad of the result and wraps it in a DrawFeedNativeAd, falling back to loadNext on
 * an error or an empty list. doShow and readAdvertiserInfo both read the stored ad, so they depend
 * on a load having set it. Rendering switches to a VideoDrawStyle on the banner container whenever
 * the base render is not already one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.DrawFeedNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.VideoDrawStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class DrawFeedAdWorker extends BaseAdWorker {

    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdWorker(Context context, AdSource adParam, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams param, String adPositionWrapperKey) {
        super(context, adParam, item, adListener, param, adPositionWrapperKey);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        return readAdvertiserInfo();
    }

    @Override
    protected String fetchBiddingToken() {
        // Uses the same getAdSlot result that loadAd passes to loadDrawFeedAd.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), false, 9);
    }

    @Override
    protected void loadAd() {
        getAdNative().loadDrawFeedAd(getAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                // The next source is tried first, then the failure is recorded with the error code
                // and message joined into one string by a decoded separator.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decrypt("") + message);
                StringDecoder.decrypt("");
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null or empty list counts as a failed load, handled the same way as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decrypt(""));
                    return;
                }
                // Only the first ad is kept, even when the list holds more.
                drawFeedAd = list.get(0);
                handleMediaExtraInfo(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The wrapper is stored in the base field before onAdLoaded fires, so listeners
                // find a ready ad.
                nativeAdData = new DrawFeedNativeAd(drawFeedAd, adListener, DrawFeedAdWorker.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The ad is null when no load succeeded, so the SDK object is released only if one exists,
        // before the base cleanup.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        // A null activity skips only the download-activity setting; the view is still rendered.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    // 通过反射读取广告对象内部字段上的信息
    protected JSONObject readAdvertiserInfo() throws Throwable{

        // Goes two superclasses up from the ad's runtime class, reads a private field named by a
        // decoded string, calls a decoded no-argument method on the object found there, and casts
        // the result to JSONObject. A missing field or method, or a result of another type, throws
        // to the caller.
        Field innerField = drawFeedAd.getClass().getSuperclass()
                .getSuperclass()
                .getDeclaredField(StringDecoder.decrypt(""));
        innerField.setAccessible(true);
        Object innerAd = innerField.get(drawFeedAd);
        Method getterMethod = innerAd.getClass()
                .getDeclaredMethod(StringDecoder.decrypt(""));
        return (JSONObject) getterMethod.invoke(innerAd);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        INativeAdRender adRender = super.wrapperRender(render);
        // A render that is already a VideoDrawStyle is kept; otherwise a VideoDrawStyle replaces
        // it only when a banner container exists, taking the button colors when set and the text
        // color unless it is 0.
        if (!(adRender instanceof VideoDrawStyle)) {
            final ViewGroup bannerContainer = this.params == null ? null : this.params.getBannerContainer();
            if (bannerContainer == null) {
                return adRender;
            }
            VideoDrawStyle videoRender = new VideoDrawStyle(application, bannerContainer);
            if (this.params.getDrawVideoBtnColors() != null) {
                videoRender.setBtnBackgroundColors(this.params.getDrawVideoBtnColors());
            }
            if (this.params.getDrawVideoBtnTextColor() != 0) {
                videoRender.setBtnTextColor(this.params.getDrawVideoBtnTextColor());
            }
            return videoRender;
        }
        return adRender;
    }
}
