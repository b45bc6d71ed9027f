/*
 * Reports a vendor ROM by reading each known version key from the system properties, and treats
 * the ROM as needing a guide whenever any key is set.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 识别设备的 ROM
 */
public class RomDetector {

    /** 定制 ROM 在系统属性中写入自己版本号的键 */
    private static final String[] ROM_VERSION_KEYS = {
            "ro.miui.ui.version.name",
            "ro.build.version.emui",
            "ro.build.version.opporom",
            "ro.vivo.os.version",
            "ro.smartisan.version",
            "ro.build.version.flyme"
    };

    /**
     * 设备的 ROM 是否有自己的版本号
     */
    public static boolean hasRomVersion() {
        // Stops at the first key with a non-empty value; false when all are empty or unreadable.
        for (String key : ROM_VERSION_KEYS) {
            if (!TextUtils.isEmpty(getSystemProperty(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 定制 ROM 的权限页各不相同，要通过引导开启
     */
    public static boolean shouldUseGuide() {
        return hasRomVersion();
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is hidden API, so it is reached by reflection; any failure, such as
            // the class being absent, yields null, which isEmpty treats as unset.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
