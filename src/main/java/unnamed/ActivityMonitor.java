package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听应用的 Activity 生命周期，判断应用是否在前台，并通知监听者
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        /** 离开应用后，第一个 Activity 再次可见 */
        void backToApp(Activity homeActivity);

        void onActivityCreated(Activity activity);

        /** 最后一个可见的 Activity 不可见了 */
        void leaveApp(Activity leaveActivity);

        void onActivityDestroyed(Activity activity);
    }

    private static final ActivityMonitor INSTANCE = new ActivityMonitor();

    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;
    private boolean leftApp;

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * 应用启动时注册一次
     */
    public void register(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(ForegroundListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ForegroundListener listener : listeners) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && leftApp) {
            leftApp = false;
            for (ForegroundListener listener : listeners) {
                listener.backToApp(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            leftApp = true;
            for (ForegroundListener listener : listeners) {
                listener.leaveApp(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ForegroundListener listener : listeners) {
            listener.onActivityDestroyed(activity);
        }
    }
}
