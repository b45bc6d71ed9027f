package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度信息流广告的素材
 */
public class BaiduNativeAdData extends NativeAd<NativeResponse> {

    public BaiduNativeAdData(Context context, NativeResponse response, IAdListener adListener) {
        super(response, adListener);
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDesc();
    }

    @Override
    public String getBtnText() {
        return ad.getActButtonString();
    }
}
