package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.utils.ActivityUtils;

public class AppLifecycleListener implements ActivityMonitor.ForegroundListener{

    @Override
    public void backToApp(Activity homeActivity) {
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {
        if (!TextUtils.isEmpty(AppStateChecker.getUserId())
                && !AppStateChecker.isInSplash()
                && !BucketManager.getInstance().isBlocked()
                && AppStateChecker.isForeground()
                && !AppStateChecker.isInGame()) {
            if (BucketManager.getInstance().getExcludeActivities() == null
                    || !BucketManager.getInstance().getExcludeActivities().contains(activity.getClass())) {
                //不在拦截名单内
                ActivityUtils.startInterceptActivity(activity,BucketManager.getInstance().getExcludeActivities());
            }
        }
        
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void leaveApp(Activity leaveActivity) {
        int a = 0;
        do {
            a++;
        } while (a < 10);

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
