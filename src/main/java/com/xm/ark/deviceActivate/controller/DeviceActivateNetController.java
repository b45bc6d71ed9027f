package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.BlackPkgChecker;
import com.xm.ark.sensorsdata.SensorDataTracker;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivateTimeFormatter;
import unnamed.AppIdFetcher;

public class DeviceActivateNetController extends BaseNetController {

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    private SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreSettings.getContext(), StringDecoder.decrypt(""));
    private long lastActivateTime = sp.getLong(StringDecoder.decrypt(""));

    private void updateActivateTime(long currentActivateTime) {
        if (currentActivateTime != lastActivateTime) {
            lastActivateTime = currentActivateTime;
            sp.putLong(StringDecoder.decrypt(""), lastActivateTime);
            JSONObject params = new JSONObject();
            try {
                params.put(StringDecoder.decrypt(""), AdCoreSettings.getProductId());
                params.put(StringDecoder.decrypt(""), ActivateTimeFormatter.format(currentActivateTime, null));
                SensorDataTracker.getInstance().track(StringDecoder.decrypt(""), params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void postActivateRequest(JSONObject bodyJson, String url, Response.Listener success, Response.ErrorListener error, long currentActivateTime, String appId) {
        try {
            if (!TextUtils.isEmpty(appId)) {
                bodyJson.put(StringDecoder.decrypt(""), appId);
            }
            // log text is decoded but not printed
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            SecurityNetRequest<JSONObject> request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(bodyJson)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
            updateActivateTime(currentActivateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String getFunName() {
        return StringDecoder.decrypt("");
    }

    @Override
    protected String getUrl(String dkPlace) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), dkPlace);
    }

    public void activateDevice(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String URL = getUrl(StringDecoder.decrypt(""));
        try {
            JSONObject bodyJson = new JSONObject();
            long installTime = Machine.getInstallTime(mContext);
            bodyJson.put(StringDecoder.decrypt(""), installTime);
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgentWeb)) {
                bodyJson.put(StringDecoder.decrypt(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                bodyJson.put(StringDecoder.decrypt(""), URLEncoder.encode(userAgentHttp));
            }
            if (AdCoreSettings.getParams().isEnableLocationAttribution()) {
                double[] gpsLocation = Machine.getLocation(mContext);
                if (gpsLocation != null) {
                    bodyJson.put(StringDecoder.decrypt(""), gpsLocation[0]);
                    bodyJson.put(StringDecoder.decrypt(""), gpsLocation[1]);
                }
            }

            boolean openDevelopmentSettings = Machine.isOpenDevelopmentSettings(mContext);
            bodyJson.put(StringDecoder.decrypt(""), openDevelopmentSettings);

            boolean openUsbDebug = Machine.isOpenUsbDebug(mContext);
            bodyJson.put(StringDecoder.decrypt(""), openUsbDebug);

            bodyJson.put(StringDecoder.decrypt(""), NetUtil.isVPN());

            bodyJson.put(StringDecoder.decrypt(""), PhoneUtils.isSimCardReady());

            String installedPkg = BlackPkgChecker.getInstance().getInstalledPkg();
            if (!TextUtils.isEmpty(installedPkg)) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(installedPkg);
                bodyJson.put(StringDecoder.decrypt(""), jsonArray);
            }

            boolean openHwShare = Machine.isOpenHwShare(mContext);
            bodyJson.put(StringDecoder.decrypt(""), openHwShare);

            AppIdFetcher.fetch(appId -> postActivateRequest(bodyJson, URL, success, error, installTime, appId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPkgLaunch(String pkgName) {
        String URL = getUrl(StringDecoder.decrypt(""));
        try {
            JSONObject bodyJson = new JSONObject();
            bodyJson.put(StringDecoder.decrypt(""), true);
            bodyJson.put(StringDecoder.decrypt(""), pkgName);
            // log text is decoded but not printed
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            SecurityNetRequest<JSONObject> request = SecurityNetRequest.requestBuilder(mContext)
                    .Url(URL)
                    .Json(bodyJson)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

            JSONObject params = new JSONObject();
            try {
                params.put(StringDecoder.decrypt(""), AdCoreSettings.getProductId());
                params.put(StringDecoder.decrypt(""), pkgName);
                SensorDataTracker.getInstance().track(StringDecoder.decrypt(""), params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
