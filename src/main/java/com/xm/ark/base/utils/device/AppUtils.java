/*
 * Checks whether a package is installed, starts its launcher activity, and opens the system
 * installer for an APK file.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 应用相关工具
 */
public class AppUtils {

    /**
     * 设备上是否装有这个包
     */
    public static boolean isAppInstall(Context context, String pkg) {
        try {
            // Flags 0 asks for no extra package data; only NameNotFoundException counts as not
            // installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开这个包的启动页
     */
    public static void launchApp(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // Null when the package is missing or has no launcher activity, and then nothing is
        // started.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开系统安装器安装这个 apk
     */
    public static void gotoInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows a context that is not an Activity, and the read grant lets the installer
        // open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
