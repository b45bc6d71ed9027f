/*
 * Immutable event with a single flag: true starts cache detection, false stops it.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 缓存检测的启停事件
 */
public class StartEvent {

    private final boolean start;

    public StartEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
