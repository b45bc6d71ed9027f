/*
 * Both methods open a settings screen with startActivityForResult, so the outcome comes back to
 * the activity's onActivityResult under the given request code. The app-details intent is built by
 * the RomPermissionHelper singleton.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开开启权限的系统设置页，等待结果
 */
public class PermissionDispatcher {

    /**
     * 无障碍设置页；不用无障碍时打开应用详情页
     */
    public static void requestAccessibility(Activity activity, int requestCode, boolean useAccessibility) {
        // With useAccessibility false, this opens the same app-details intent as requestSettings.
        Intent intent = useAccessibility
                ? new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                : RomPermissionHelper.getInstance().buildSettingsIntent();
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 应用详情页
     */
    public static void requestSettings(Activity activity, boolean useAccessibility, int requestCode) {
        activity.startActivityForResult(RomPermissionHelper.getInstance().buildSettingsIntent(), requestCode);
    }
}
