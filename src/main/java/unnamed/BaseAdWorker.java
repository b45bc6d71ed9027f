package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.StatisticsAdBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Map;

/**
 * 穿山甲广告加载器的基类
 */
public abstract class BaseAdWorker extends AdLoader {

    public BaseAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    protected TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    protected AdSlot getAdSlot() {
        return new AdSlot.Builder().setCodeId(positionId).build();
    }

    protected String getCodeId() {
        return positionId;
    }

    /**
     * 竞价广告从广告的附加信息里取出价
     */
    protected void handleMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        if (isBiddingMode() && mediaExtraInfo != null && mediaExtraInfo.get("price") != null) {
            setCurADSourceEcpmPrice(parseEcpmPrice(String.valueOf(mediaExtraInfo.get("price"))));
        }
    }

    /**
     * 竞价用的 token
     */
    protected abstract String fetchBiddingToken();

    public String getBiddingToken() {
        return fetchBiddingToken();
    }

    @Override
    public StatisticsAdBean getStatisticsAdBean() {
        StatisticsAdBean bean = super.getStatisticsAdBean();
        try {
            bean.advertiser = getAdvertisersInformation();
        } catch (Throwable e) {
            // 广告对象里没有广告主信息
        }
        return bean;
    }

    /**
     * 广告主信息，取不到时为 null
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }
}
