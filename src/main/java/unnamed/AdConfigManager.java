package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

/**
 * 后端的全局配置：SDK 初始化时取一次并保留
 */
public class AdConfigManager {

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
}
