package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import com.imusic.ringshow.accessibilitysuper.cmshow.GuideController;
import com.imusic.ringshow.accessibilitysuper.ui.GuideOverlay;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomInfo;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppLabelUtil;
import unnamed.PermissionCallbacks;
import unnamed.RomMatchItem;
import unnamed.RomMatchResult;

public class RomPermissionHelper {
    private static String packageLabel = "";
    private static String packageName = "";
    private static RomPermissionHelper instance;
    private static Context appContext;
    private static volatile boolean enabled = true;
    public static final HashMap<Integer, AutoPermission> permissionsById = new LinkedHashMap<>();
    public static boolean featureFlag = false;
    private boolean supported = true;
    private String targetPackage;
    private RomInfo romInfo;
    private GuideController guideHelper;
    private RomMatchResult matchResult;
    
    public static ArrayList<AutoPermission> permissionList;
    public static int callCount = 0;
    public static int lastResult = 0;
    public static ArrayMap settingKeyMap = new ArrayMap();
    
    static {
        settingKeyMap.put(1, RomDetector.hasRomVersion() ? 
            StringDecoder.decrypt("") : 
            StringDecoder.decrypt(""));
        settingKeyMap.put(3, StringDecoder.decrypt(""));
        settingKeyMap.put(2, StringDecoder.decrypt(""));
        settingKeyMap.put(31, StringDecoder.decrypt(""));
        settingKeyMap.put(32, StringDecoder.decrypt(""));
        settingKeyMap.put(100, StringDecoder.decrypt(""));
        settingKeyMap.put(-1, StringDecoder.decrypt(""));
    }
    
    public static synchronized void setEnabled(boolean flag) {
        enabled = flag;
    }
    
    private void dispatchRequest(Activity activity, int requestCode, boolean useAccessibility, boolean accessibilityRequest) {
        if (accessibilityRequest) {
            PermissionDispatcher.requestAccessibility(activity, requestCode, useAccessibility);
        } else {
            PermissionDispatcher.requestSettings(activity, useAccessibility, requestCode);
        }
    }
    
    public static String getPackageLabel() {
        return packageLabel;
    }
    
    public static RomPermissionHelper getInstance() {
        if (instance == null) {
            instance = new RomPermissionHelper();
        }
        return instance;
    }
    
    public static String getPackageName2() {
        return packageName;
    }
    
    public static synchronized boolean isEnabled() {
        return enabled;
    }
    
    public static String getSettingValue(int id) {
        return (String)settingKeyMap.get(id);
    }
    
    // Returns 10 on the first call and 100 on every later one.
    public static int resolveCallCode() {
        if (callCount != 0) {
            return 100;
        }
        callCount++;
        return 10;
    }
    
    public boolean isSupported() {
        return supported;
    }
    
    public void startGuide(Activity activity, GuideOverlay guideOverlay, PermissionCallbacks.Callback callback) {
        if (appContext != null) {
            guideHelper = new GuideController(40, 0);
            guideHelper.setCallback(callback);
            guideHelper.start(activity, guideOverlay);
        }
    }
    
    public Context getContext() {
        return appContext;
    }
    
    public void stopGuide() {
        if (guideHelper != null) {
            guideHelper.stop();
        }
    }
    
    public void setTargetPackage(String pkg) {
        targetPackage = pkg;
    }
    
    public boolean isRomMatched() {
        if (romInfo != null) {
            throw null;
        }
        return true;
    }
    
    public String getRomName() {
        if (romInfo != null) {
            throw null;
        }
        return "";
    }
    
    public Map<Integer, AutoPermission> getPermissionMap() {
        if (romInfo != null) {
            throw null;
        }
        return new HashMap<>();
    }
    
    public void requestPermission(Activity activity, int requestCode, boolean useAccessibility) {
        dispatchRequest(activity, requestCode, useAccessibility, !RomDetector.shouldUseGuide());
    }
    
    public void setMatchResult(RomMatchResult result) {
        matchResult = result;
    }
    
    public String getRomVersion() {
        if (romInfo != null) {
            throw null;
        }
        return "";
    }
    
    public Intent buildSettingsIntent() {
        Intent intent = new Intent();
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 9) {
            intent.setAction(StringDecoder.decrypt(""));
            intent.setData(Uri.fromParts(StringDecoder.decrypt(""), packageName, null));
        } else if (sdkVersion <= 8) {
            intent.setAction(StringDecoder.decrypt(""));
            intent.setClassName(StringDecoder.decrypt(""), 
                StringDecoder.decrypt(""));
            intent.putExtra(StringDecoder.decrypt(""), packageName);
        }
        return intent;
    }
    
    public RomPermissionHelper init(Context context, ArrayList<AutoPermission> permissions) {
        if (appContext == null) {
            appContext = context;
        }
        
        if (appContext != null) {
            packageLabel = AppLabelUtil.getAppLabel(appContext.getApplicationContext(), 
                appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            
            permissionsById.clear();
            permissionList = permissions;
            
            // Index the given permissions by their id, keeping insertion order.
            for (int i = 0; i < permissions.size(); i++) {
                permissionsById.put(permissions.get(i).getId(), permissions.get(i));
            }
        }
        
        return this;
    }
    
    public Intent findIntentByType(int permissionType) {
        if (matchResult != null && matchResult.getItems() != null) {
            for (RomMatchItem item : matchResult.getItems()) {
                if (item.getType() == permissionType) {
                    return item.getSpec().createIntent();
                }
            }
        }
        return null;
    }
    
    public String getRomBrand() {
        if (romInfo != null) {
            throw null;
        }
        return "";
    }
    
    public String getTargetPackage() {
        return targetPackage;
    }
    
    public int getRomCode() {
        if (romInfo != null) {
            throw null;
        }
        return 0;
    }
    
    public boolean isRomRestricted() {
        if (romInfo != null) {
            throw null;
        }
        return false;
    }
}
