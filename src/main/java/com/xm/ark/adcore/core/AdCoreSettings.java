/*
 * Static holder for the SDK's context and integration parameters. init must run before the other
 * getters that read the parameters. getProductId and getCommonParams dereference the stored
 * parameters directly, while isDebug tolerates their absence. It also loads the global ad config
 * on init and forwards analytics events to the Sensors tracker.
 */
package com.xm.ark.adcore.core;

import android.content.Context;

import com.xm.ark.sensorsdata.SensorDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.AppStateChecker;

/**
 * SDK 的全局设置：应用初始化时调用一次 {@link #init(Context, SceneAdParams)}
 */
public class AdCoreSettings {

    private static Context sContext;
    private static SceneAdParams sParams;

    public static void init(Context context, SceneAdParams params) {
        // The application context is preferred. The given context is kept only when
        // getApplicationContext returns null.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sParams = params;
        // Loading runs after the fields are set, so the config manager can already read them
        // through the getters.
        AdConfigManager.loadGlobalConfig(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    public static SceneAdParams getParams() {
        return sParams;
    }

    public static String getProductId() {
        return sParams.getProductId();
    }

    /**
     * 统计事件，交给神策
     */
    public static void trackEvent(String event, JSONObject properties) {
        SensorDataTracker.getInstance().track(event, properties);
    }

    public static boolean isDebug() {
        // The null check lets this be called before init and return false.
        return sParams != null && sParams.isDebug();
    }

    /**
     * 发给网页的公共参数
     */
    public static JSONObject getCommonParams() {
        JSONObject params = new JSONObject();
        try {
            // A JSONException is only printed, so the method still returns whatever keys were
            // already added.
            params.put("prdid", sParams.getProductId());
            params.put("appid", sParams.getAppId());
            params.put("userId", AppStateChecker.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
