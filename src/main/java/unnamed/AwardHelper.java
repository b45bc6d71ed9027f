package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 奖励相关的通知
 */
public class AwardHelper {

    private static final List<Runnable> LIMIT_LISTENERS = new CopyOnWriteArrayList<>();

    public static void addLimitListener(Runnable listener) {
        LIMIT_LISTENERS.add(listener);
    }

    /**
     * 通知监听者：今日奖励已达上限
     */
    public static void notifyLimitReached() {
        for (Runnable listener : LIMIT_LISTENERS) {
            listener.run();
        }
    }
}
