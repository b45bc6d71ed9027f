/*
 * Reads device facts: install time, the web and HTTP user agents, the last known location, and
 * whether development settings, USB debugging and a vendor share switch are on. The switches go
 * through globalSetting, which treats a missing setting as off.
 */
package com.xm.ark.base.utils.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.webkit.WebSettings;

import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.base.utils.net.NetUtil;

/**
 * 设备信息
 */
public class Machine {

    /** 系统设置中华为分享开关的键 */
    private static final String HW_SHARE_SETTING = "huaweishare_switch_state";

    /**
     * 应用首次安装的时间
     */
    public static long getInstallTime(Context context) {
        try {
            // Milliseconds since the epoch; 0 if the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * WebView 的 UA
     */
    public static String getUserAgentWeb() {
        try {
            // Uses the SDK's stored context, not a caller's; any failure, such as WebView being
            // unavailable, gives null.
            return WebSettings.getDefaultUserAgent(AdCoreSettings.getContext());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * HTTP 请求的 UA
     */
    public static String getUserAgentHttp() {
        // A system property, so it may be null.
        return System.getProperty("http.agent");
    }

    /**
     * 最近一次定位 {纬度, 经度}，没有定位时为 null
     */
    public static double[] getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            // Only enabled providers are tried, in the order LocationManager lists them. The first
            // with a cached fix wins, so a coarse provider can be used even when another one has a
            // better fix.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    // Example: a fix at latitude 10.0 and longitude 20.0 returns {10.0, 20.0}.
                    return new double[]{location.getLatitude(), location.getLongitude()};
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限
        }
        return null;
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        return globalSetting(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
    }

    public static boolean isOpenUsbDebug(Context context) {
        return globalSetting(context.getContentResolver(), Settings.Global.ADB_ENABLED);
    }

    public static boolean isOpenHwShare(Context context) {
        return globalSetting(context.getContentResolver(), HW_SHARE_SETTING);
    }

    public static boolean isNetworkOK(Context context) {
        return NetUtil.isNetworkConnected(context);
    }

    private static boolean globalSetting(ContentResolver resolver, String name) {
        // A missing setting reads as 0, and any non-zero value counts as on.
        return Settings.Global.getInt(resolver, name, 0) != 0;
    }
}
