/*
 * Toast helpers; showSingleToast keeps only the latest toast on screen.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * The last toast shown; cancelling it before the next one keeps toasts from queueing up.
     */
    private static Toast sLastToast;

    /**
     * 同一时间只显示一个 Toast：新的替换上一个
     */
    public static void showSingleToast(Context context, String text) {
        if (sLastToast != null) {
            sLastToast.cancel();
        }
        // The application context keeps this static field from holding an Activity.
        sLastToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sLastToast.show();
    }
}
