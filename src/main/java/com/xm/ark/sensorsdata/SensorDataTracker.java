/*
 * Singleton that passes an event name and its properties to the shared Sensors Analytics instance.
 */
package com.xm.ark.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 神策统计的入口：事件交给统计 SDK
 */
public class SensorDataTracker {

    private static final SensorDataTracker INSTANCE = new SensorDataTracker();

    public static SensorDataTracker getInstance() {
        return INSTANCE;
    }

    public void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
