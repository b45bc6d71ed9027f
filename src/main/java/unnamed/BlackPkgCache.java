package unnamed;

import android.content.Context;

import com.xm.ark.adcore.core.AdCoreSettings;

/**
 * 上一次拿到的黑名单包列表，跨进程保留
 */
public class BlackPkgCache {

    private static final String SP_NAME = "scenesdk_black_pkg";
    private static final String KEY = "black_pkgs";

    public static String read() {
        return AdCoreSettings.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public static void write(String json) {
        AdCoreSettings.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY, json).apply();
    }
}
