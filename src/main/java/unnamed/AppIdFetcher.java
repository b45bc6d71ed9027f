package unnamed;

import com.xm.ark.adcore.core.AdCoreSettings;

/**
 * 取应用接入 SDK 时给的 app id
 */
public class AppIdFetcher {

    public interface Callback {
        void onAppId(String appId);
    }

    public static void fetch(Callback callback) {
        callback.onAppId(AdCoreSettings.getParams().getAppId());
    }
}
