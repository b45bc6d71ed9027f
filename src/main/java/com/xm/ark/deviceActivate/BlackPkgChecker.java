package com.xm.ark.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BlackPkgCache;

public class BlackPkgChecker {

    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private final List<BlackPkgCallback> pendingCallbacks = new ArrayList<BlackPkgCallback>();

    private String installedPkg = null;

    private BlackPkgChecker() {
    }

    private static final class InstanceHolder{
        private static final BlackPkgChecker INSTANCE = new BlackPkgChecker();
    }

    public static BlackPkgChecker getInstance(){
        return InstanceHolder.INSTANCE;
    }


    public void requestInstalledPkg(Context context, BlackPkgCallback callback) {
        // log text is decoded but not printed
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        if (loaded.get()) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            callback.onResult(installedPkg);
            return;
        }

        pendingCallbacks.add(callback);
        if (loading.get()) return;
        loading.set(true);

        BlackPkgBean cacheBean = parseBean(BlackPkgCache.read());
        if (cacheBean != null) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            BlackPkgCache.read();
            List<String> names = cacheBean.pkgNames;
            if (names != null && names.size() > 0) {
                checkInstalledPkgs(context, cacheBean.pkgNames, null);
            } else {
                notifyNoResult();
            }
        } else {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            final BlackPkgNetController controller = new BlackPkgNetController(context);
            controller.fetchBlackPkgs(
                response -> onBlackPkgResponse(context, controller, response),
                this::onRequestError
            );
        }
    }

    public String getInstalledPkg() {
        return installedPkg;
    }

    private void onBlackPkgResponse(Context context, BlackPkgNetController netController, String pkgsJson) {
        BlackPkgBean blackPkgBean = parseBean(pkgsJson);
        if (blackPkgBean != null) {
            List<String> names = blackPkgBean.pkgNames;
            if (names != null && names.size() > 0) {
                checkInstalledPkgs(context, blackPkgBean.pkgNames, netController);
            } else {
                notifyNoResult();
            }
            BlackPkgCache.write(pkgsJson);
        } else {
            notifyNoResult();
            BlackPkgCache.write(StringDecoder.decrypt(""));
        }
    }

    private BlackPkgBean parseBean(String pkgsJson) {
        BlackPkgBean blackPkgBean = null;
        if (!TextUtils.isEmpty(pkgsJson)) {
            try {
                blackPkgBean = JSON.parseObject(pkgsJson, BlackPkgBean.class);
            } catch (Exception e) {
                // malformed JSON counts as no data
                blackPkgBean = null;
            }
        }
        return blackPkgBean;
    }

    private void onRequestError(VolleyError volleyError) {
        notifyNoResult();
        BlackPkgCache.write(StringDecoder.decrypt(""));
    }

    private void checkInstalledPkgs(Context context, List<String> pkgs, BlackPkgNetController netController) {
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        for (String pkg : pkgs) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            boolean installed = AppUtils.isAppInstall(AdCoreSettings.getContext(), pkg);
            if (installed) {
                installedPkg = pkg;
                break;
            }
        }
        loaded.set(true);
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");

        for (BlackPkgCallback pendingCallback : pendingCallbacks) {
            pendingCallback.onResult(installedPkg);
        }
        pendingCallbacks.clear();

        if (!TextUtils.isEmpty(installedPkg)) {
            if (null == netController) {
                netController = new BlackPkgNetController(context);
            }
            netController.reportInstalledPkg(installedPkg);
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
        }
    }

    private void notifyNoResult() {
        loading.set(false);
        for (BlackPkgCallback pendingCallback : pendingCallbacks) {
            pendingCallback.onResult(null);
        }
        pendingCallbacks.clear();
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
    }


    public interface BlackPkgCallback {
        void onResult(String installedPkg);
    }

}
