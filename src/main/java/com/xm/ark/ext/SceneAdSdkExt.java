/*
 * Static helpers for risk checks. They read the risk switch in the SDK params, build a key string
 * for the day, and check whether a position config has a reward video source. getUserRiskInfo
 * combines NetUtil.isVPN, emulator hints from build fields and Machine.isOpenUsbDebug into a score
 * and a JSON summary.
 */
package com.xm.ark.ext;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdConfigManager;

/**
 * 风控检测用到的 SDK 状态
 */
public class SceneAdSdkExt {

    /**
     * SDK 设置中的风控开关
     */
    public static boolean isRiskEnabled() {
        return AdCoreSettings.getParams() != null && AdCoreSettings.getParams().isRiskEnabled();
    }

    /**
     * 今日计数的 key：今天的日期
     */
    public static String getDateTimeKey() {
        // Format yyyy-MM-dd in the default time zone, so the key changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 广告位配置中是否有激励视频
     */
    public static boolean isRewardVideoAdPosition(String adProductId) {
        PositionConfigBean config = AdConfigManager.getPositionConfig(adProductId);
        // A missing config or a missing list means no reward video.
        if (config == null || config.adConfig == null) {
            return false;
        }
        for (PositionConfigBean.PositionConfigItem item : config.adConfig) {
            if (item.adType == AdSourceType.REWARD_VIDEO) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备的风险信息（JSON 文本）
     */
    public static String getUserRiskInfo(Context context) {
        boolean vpn = NetUtil.isVPN();
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
        boolean usbDebug = Machine.isOpenUsbDebug(context);
        // Weights are VPN 30, emulator 50 and USB debugging 20; for example, VPN plus USB
        // debugging gives 50.
        int score = (vpn ? 30 : 0) + (emulator ? 50 : 0) + (usbDebug ? 20 : 0);
        JSONObject info = new JSONObject();
        try {
            // "risk" is the string "true" or "false", not a JSON boolean.
            info.put("risk", String.valueOf(score > 0));
            // 50 or more is high, 1 to 49 is medium and 0 is low, so an emulator alone is high and
            // a VPN alone is medium.
            info.put("riskLevel", score >= 50 ? "high" : score > 0 ? "medium" : "low");
            info.put("deviceRiskScore", score);
            info.put("vpnProxyRisk", vpn);
            info.put("emulatorRisk", emulator);
            // Counts the installed packages this app can see.
            info.put("installAppNum", context.getPackageManager().getInstalledPackages(0).size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
