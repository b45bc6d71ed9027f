/*
 * Base for request controllers: subclasses name their service and build endpoint URLs.
 */
package com.xm.ark.base.net;

import android.content.Context;

/**
 * 网络请求控制器的基类
 */
public abstract class BaseNetController {

    protected Context mContext;

    public BaseNetController(Context context) {
        // The application context is kept when there is one, so a long-lived controller does not
        // hold an Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 服务名
     */
    protected abstract String getFunName();

    /**
     * 接口地址
     */
    protected abstract String getUrl(String dkPlace);
}
