/*
 * Shared constants; the download path is the name of the public Downloads directory, not a full
 * path.
 */
package com.xm.ark.base.common;

import android.os.Environment;

/**
 * 公共常量
 */
public class BaseConstants {

    public static class Path {
        /** 下载应用存放的公共目录 */
        public static final String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
