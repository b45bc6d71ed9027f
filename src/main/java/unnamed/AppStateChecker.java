package unnamed;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 拦截规则读取的应用状态：用户 id、闪屏与游戏页由应用在状态变化处设置
 */
public class AppStateChecker {

    private static volatile String userId;
    private static volatile boolean inSplash;
    private static volatile boolean inGame;

    public static String getUserId() {
        return userId;
    }

    /** 登录、退出时调用；通知 SDK 各处用户变了 */
    public static void setUserId(String id) {
        userId = id;
        EventBus.getDefault().post(new UserIdChangeEvent(TextUtils.isEmpty(id) ? UserIdChangeEvent.LOGOUT : UserIdChangeEvent.LOGIN));
    }

    public static boolean isInSplash() {
        return inSplash;
    }

    public static void setInSplash(boolean splash) {
        inSplash = splash;
    }

    public static boolean isInGame() {
        return inGame;
    }

    public static void setInGame(boolean game) {
        inGame = game;
    }

    public static boolean isForeground() {
        return ActivityMonitor.getInstance().isForeground();
    }
}
