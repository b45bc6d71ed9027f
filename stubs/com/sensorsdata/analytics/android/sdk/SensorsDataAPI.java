/*
 * Stand-in for the analytics SDK's SensorsDataAPI (not served by any registry here):
 * it records each event it is told, in order, and prints it.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** what track was told: the event name and its properties */
    public final List<Object[]> tracked = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        tracked.add(new Object[]{eventName, properties});
        System.out.println("SensorsDataAPI.track " + eventName + " " + properties);
    }
}
