package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }



    @Override
    protected String getFunName() {
        return StringDecoder.decrypt("");
    }

    @Override
    protected String getUrl(String dkPlace) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), dkPlace);
    }

    public void fetchBlackPkgs(Response.Listener<String> success, Response.ErrorListener fail) {
        String URL = getUrl(StringDecoder.decrypt(""));
        SecurityNetRequest<JSONObject> request = SecurityNetRequest.requestBuilder(mContext)
                .Url(URL)
                .Json(new JSONObject())
                .Success(response -> success.onResponse(response.toString()))
                .Fail(fail)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }

    public void reportInstalledPkg(String installedPkg) {
        String URL = getUrl(StringDecoder.decrypt(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decrypt(""), installedPkg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SecurityNetRequest<JSONObject> request = SecurityNetRequest.requestBuilder(mContext)
                .Url(URL)
                .Json(jsonObject)
                .Method(Request.Method.POST)
                .build();
        request.request();
    }
}
