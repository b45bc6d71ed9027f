package unnamed;

import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 统计上报体
 */
final class StatJsonBuilder {

    /**
     * @return 上报体；没有一条统计有内容时为 null
     */
    static JSONObject buildUploadBody(List<Stat> stats, long startTime) {
        JSONArray array = new JSONArray();
        for (Stat stat : stats) {
            JSONObject json = stat.toJson();
            if (json != null) {
                array.put(json);
            }
        }
        if (array.length() == 0) {
            return null;
        }
        try {
            return new JSONObject()
                    .put("startTime", startTime)
                    .put("duration", SystemClock.elapsedRealtime() - startTime)
                    .put("stats", array);
        } catch (JSONException e) {
            return null;
        }
    }
}
