/*
 * One pending statistics event, a name with its properties, which toJson turns into an upload
 * entry.
 */
package com.xm.ark.statistics.cache.repository;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条待上报的统计
 */
public class Stat {

    private final String event;
    private final JSONObject properties;

    public Stat(String event, JSONObject properties) {
        this.event = event;
        this.properties = properties;
    }

    /**
     * @return 上报体中的一条；没有属性时为 null
     */
    public JSONObject toJson() {
        // Null properties give null instead of an entry without properties, so callers must skip
        // nulls.
        if (properties == null) {
            return null;
        }
        try {
            // Gives {"event": ..., "properties": {...}}; a null event name leaves out the "event"
            // key.
            return new JSONObject().put("event", event).put("properties", properties);
        } catch (JSONException e) {
            return null;
        }
    }
}
