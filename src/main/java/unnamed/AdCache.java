package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告缓存：AdWorker 的缓存模式按缓存 key 放入，缓存检测器读取
 */
public class AdCache {

    private static final Map<String, List<AdWrapper>> CACHE = new ConcurrentHashMap<>();

    public static void put(String key, AdWrapper wrapper) {
        CACHE.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(wrapper);
    }

    public static List<AdWrapper> get(String key) {
        List<AdWrapper> wrappers = CACHE.get(key);
        return wrappers == null ? new ArrayList<>() : new ArrayList<>(wrappers);
    }

    public static List<AdWrapper> all() {
        List<AdWrapper> all = new ArrayList<>();
        for (List<AdWrapper> wrappers : CACHE.values()) {
            all.addAll(wrappers);
        }
        return all;
    }
}
