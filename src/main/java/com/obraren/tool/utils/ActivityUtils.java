/*
 * Opens the app's own intercept screen through an implicit intent, unless the calling activity's
 * class is excluded.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.List;

/**
 * Activity 工具
 */
public class ActivityUtils {

    /** 应用在清单中为拦截页声明的 action */
    public static final String ACTION_INTERCEPT = "com.obraren.tool.action.INTERCEPT";

    /**
     * 从这个 Activity 打开应用的拦截页；被排除的 Activity 不打开
     */
    public static void startInterceptActivity(Activity activity, List<Class<?>> excludes) {
        // Matches the exact runtime class, so subclasses of an excluded class are not excluded; a
        // null list excludes nothing.
        if (excludes != null && excludes.contains(activity.getClass())) {
            return;
        }
        try {
            // setPackage limits resolution to this app; with no matching activity, the exception
            // is printed and swallowed.
            activity.startActivity(new Intent(ACTION_INTERCEPT).setPackage(activity.getPackageName()));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
