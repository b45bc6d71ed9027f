/*
 * Process-wide singleton holding two settings: a block flag and a list of activity classes never
 * intercepted. Both fields are volatile, so a write on one thread is seen by later reads on any
 * other; the list is kept by reference and is null until set.
 */
package com.obraren.tool.bucket;

import java.util.List;

/**
 * 应用的分桶设置：是否屏蔽拦截，以及从不拦截的 Activity
 */
public class BucketManager {

    private static final BucketManager INSTANCE = new BucketManager();

    private volatile boolean blocked;
    private volatile List<Class<?>> excludeActivities;

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public List<Class<?>> getExcludeActivities() {
        return excludeActivities;
    }

    public void setExcludeActivities(List<Class<?>> excludeActivities) {
        this.excludeActivities = excludeActivities;
    }
}
