package unnamed;

import com.android.volley.Request;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

/**
 * 把统计上报体发给后端
 */
class StatUploader {

    void upload(JSONObject body) {
        SecurityNetRequest.requestBuilder(AdCoreSettings.getContext())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), "statistics", "upload"))
                .Json(body)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
