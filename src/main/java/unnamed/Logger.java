package unnamed;

import android.util.Log;

/**
 * SDK 日志输出
 */
public class Logger {

    private static final String TAG = "AdSdk";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
