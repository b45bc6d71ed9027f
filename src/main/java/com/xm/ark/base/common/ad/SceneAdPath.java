/*
 * Immutable pair of the activity entrance and activity source strings that tell where an ad was
 * reached from; neither is null-checked.
 */
package com.xm.ark.base.common.ad;

/**
 * 广告的来源路径：活动入口与来源
 */
public class SceneAdPath {

    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
