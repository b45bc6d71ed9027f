package unnamed;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.StatisticsAdBean;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * 广告统计：转成 Stat 交给 StatReporter 上报
 */
public class StatisticsReporter {

    private static final String EVENT_AD_STATISTICS = "ad_statistics";
    private static final StatReporter REPORTER = new StatReporter(new StatUploader());

    public static void report(StatisticsAdBean bean) {
        try {
            JSONObject properties = bean == null ? null : new JSONObject(JSON.toJSONString(bean));
            REPORTER.flushStats(Collections.singletonList(new Stat(EVENT_AD_STATISTICS, properties)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
