package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {

    @Test
    public void onlyStatsWithABodyAreUploadedAndNothingWhenNoneHasOne() throws Exception {
        List<JSONObject> uploads = new ArrayList<>();
        StatReporter reporter = new StatReporter(new StatUploader() {
            @Override
            void upload(JSONObject body) {
                uploads.add(body);
            }
        });
        reporter.flushStats(Collections.emptyList());
        reporter.flushStats(Collections.singletonList(new Stat("empty", null)));
        assertEquals(0, uploads.size());

        reporter.flushStats(List.of(new Stat("empty", null), new Stat("shown", new JSONObject().put("ecpm", 30))));
        assertEquals(1, uploads.size());
        assertEquals(1, uploads.get(0).getJSONArray("stats").length());
        assertEquals("shown", uploads.get(0).getJSONArray("stats").getJSONObject(0).getString("event"));
        assertTrue(uploads.get(0).has("startTime"));
    }
}
