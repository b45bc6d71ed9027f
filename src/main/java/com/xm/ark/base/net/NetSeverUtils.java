/*
 * Builds endpoint URLs and the common phead header for SDK requests, reading host, product id and
 * app id from AdCoreSettings.getParams(). SecurityNetRequest puts the result of getPheadJson into
 * every body it sends.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.adcore.core.SceneAdParams;

import org.json.JSONObject;

/**
 * 接口地址与公共请求头
 */
public class NetSeverUtils {

    /**
     * 拼接接口地址：host/funName/path，空的部分略去
     */
    public static String getUrl(String host, String funName, String path) {
        // Example: host "h", funName "web" and path "task/award" give "h/web/task/award"; an empty
        // funName gives "h/task/award". Slashes already in the parts are kept as they are.
        StringBuilder url = new StringBuilder(host);
        for (String part : new String[]{funName, path}) {
            if (!TextUtils.isEmpty(part)) {
                url.append('/').append(part);
            }
        }
        return url.toString();
    }

    /**
     * SDK 后端的地址，取自 SDK 的设置
     */
    public static String getHostSdkYingzhong() {
        // getParams must return non-null here, or this throws.
        return AdCoreSettings.getParams().getHost();
    }

    /**
     * 每个请求都带的公共头：应用与设备的信息
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        SceneAdParams params = AdCoreSettings.getParams();
        // Fields put before a failure stay, so a package lookup error leaves a partial header
        // instead of failing the request.
        try {
            phead.put("prdid", params.getProductId());
            phead.put("appid", params.getAppId());
            phead.put("pkgName", context.getPackageName());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            phead.put("appVersion", info.versionName);
            phead.put("sysVersion", Build.VERSION.RELEASE);
            phead.put("phoneType", Build.MODEL);
            phead.put("brand", Build.BRAND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phead;
    }
}
