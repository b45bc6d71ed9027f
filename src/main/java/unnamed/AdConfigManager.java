package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 后端的配置：全局配置在 SDK 初始化时取一次并保留；广告位配置在广告加载时取到后保留
 */
public class AdConfigManager {

    private static final Map<String, PositionConfigBean> POSITION_CONFIGS = new ConcurrentHashMap<>();

    private static volatile GlobalConfigBean globalConfig;

    public static void loadGlobalConfig(Context context) {
        SecurityNetRequest.requestBuilder(context)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), "ad", "global/config"))
                .Json(new JSONObject())
                .Success(response -> globalConfig = JSON.parseObject(response.toString(), GlobalConfigBean.class))
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * @return 全局配置，尚未取到时为 null
     */
    public static GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }

    public static void putPositionConfig(String adProductId, PositionConfigBean config) {
        POSITION_CONFIGS.put(adProductId, config);
    }

    /**
     * @return 这个广告位最近一次取到的配置，没有时为 null
     */
    public static PositionConfigBean getPositionConfig(String adProductId) {
        return POSITION_CONFIGS.get(adProductId);
    }
}
