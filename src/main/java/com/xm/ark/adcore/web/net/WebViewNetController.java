/*
 * Sends the task-award request to the SDK backend and passes the result to a Callback. The URL is
 * host/web/task/award, built through getUrl. The body is an empty JSON object, to which
 * SecurityNetRequest adds the common header. The reply is parsed into Award.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

import unnamed.Callback;
import unnamed.Response;

/**
 * 网页任务的奖励请求
 */
public class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "web";
    }

    @Override
    protected String getUrl(String path) {
        // Example: a host "h" gives "h/web/task/award" for the path "task/award".
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
    }

    /**
     * 请求任务奖励，结果交给 callback
     */
    public void request(Callback<Response<Award>> callback) {
        // A reply is parsed with fastjson into Award and wrapped in Response.success; a Volley
        // error gives Response.failure with no details.
        SecurityNetRequest.requestBuilder(mContext)
                .Url(getUrl("task/award"))
                .Json(new JSONObject())
                .Success(response -> callback.accept(Response.success(JSON.parseObject(response.toString(), Award.class))))
                .Fail(error -> callback.accept(Response.failure()))
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
