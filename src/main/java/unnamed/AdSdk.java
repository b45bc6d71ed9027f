package unnamed;

import android.content.Context;

public class AdSdk {

    public static void init(Context context) {
        AdSdkConfig.enabled = SdkFactory.Holder.INSTANCE.initSdk(
                context.getApplicationContext());
        AdSdkConfig.initialized = true;
    }

    public static boolean isEnabled() {
        if (AdSdkConfig.initialized) {
            return AdSdkConfig.enabled;
        } else {

            throw new RuntimeException("SDK Need Init First!");
        }
    }

    public static String getOuid(Context context) {

        if (AdSdkConfig.initialized) {
            return SdkFactory.Holder.INSTANCE.getValue(context.getApplicationContext(), "OUID");
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }


}
