package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.HashMap;

/**
 * 广告组件的SP读写管理类
 *
 */
public class AdPrefsManager {

    
    private static final String SP_NAME_SUFFIX = StringDecoder.decrypt("");

    private static AdPrefsManager instance;

    private HashMap<String, SharePrefenceUtils> prefsCache = new HashMap<>();

    private Context appContext;

    private AdPrefsManager(Context context) {
        appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
    }

    public static AdPrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdPrefsManager(context);
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return instance;
    }

    public SharePrefenceUtils getPrefs(String sp) {
        if (TextUtils.isEmpty(sp)) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        SharePrefenceUtils store;
        synchronized (prefsCache) {
            store = prefsCache.get(sp);

            if(store == null) {
                store = new SharePrefenceUtils(appContext, appContext.getPackageName() + SP_NAME_SUFFIX + sp);
                prefsCache.put(sp, store);
            }
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return store;
    }
}
