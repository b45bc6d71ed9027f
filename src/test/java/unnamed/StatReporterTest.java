/*
 * Checks that flushStats uploads only stats with a body. An empty list, or a list with only
 * bodiless stats, sends nothing. A mixed list sends one upload that holds just the stat with a
 * body, plus a startTime.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

import testing.BackendTest;

public class StatReporterTest extends BackendTest {

    @Test
    public void onlyStatsWithABodyAreUploadedAndNothingWhenNoneHasOne() throws Exception {
        StatReporter reporter = new StatReporter(new StatUploader());
        reporter.flushStats(Collections.emptyList());
        reporter.flushStats(Collections.singletonList(new Stat("empty", null)));
        reporter.flushStats(List.of(new Stat("empty", null), new Stat("shown", new JSONObject().put("ecpm", 30))));
        waitFor(() -> backend.bodies("/statistics/upload").size() == 1);
        // Waits a further 200 ms after the first upload so that any extra upload would show in the
        // count.
        Thread.sleep(200);

        List<String> bodies = backend.bodies("/statistics/upload");
        assertEquals(1, bodies.size());
        JSONObject body = new JSONObject(bodies.get(0));
        assertEquals(1, body.getJSONArray("stats").length());
        assertEquals("shown", body.getJSONArray("stats").getJSONObject(0).getString("event"));
        assertTrue(body.has("startTime"));
    }
}
