/*
 * Counts ad shows in a private preferences file, kept apart by the closed flag.
 */
package risk.control.sensor.core;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 记录展示过的广告数
 */
public class AdCloseHelper {

    private static final String SP_NAME = "risk_ad_close";

    private final SharePrefenceUtils prefs;

    public AdCloseHelper(Context context) {
        prefs = new SharePrefenceUtils(context, SP_NAME);
    }

    /**
     * 展示数加一，按 closed 分开计
     */
    public void recordShow(boolean closed) {
        // Keys are "show_count_true" and "show_count_false"; the first call for a key stores 1.
        String key = "show_count_" + closed;
        prefs.putInt(key, prefs.getInt(key) + 1);
    }
}
