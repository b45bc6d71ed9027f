/*
 * Drives WebTaskView on a Robolectric activity with the main-looper clock advanced by hand. The
 * tests check that the progress bar moves with added elapsed time, and that an award request goes
 * to the award path only after the view has both enough time and a start() call. Each view is
 * built through newView, which idles the looper so setup work has run. Award traffic is read from
 * the bodies the backend records. A listener registered in setUp counts how often a refusal
 * reports a limit.
 */
package com.xm.ark.adcore.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import testing.BackendTest;
import unnamed.AwardHelper;

public class WebTaskViewTest extends BackendTest {

    private static final String AWARD = "/web/task/award";
    private Activity activity;
    /**
     * Counts calls to the limit listener. One test instance runs per test, so the count starts at
     * zero each time.
     */
    private final AtomicInteger limits = new AtomicInteger();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The refusal test expects exactly one call after a refused award and no more after code
        // 10000.
        AwardHelper.addLimitListener(limits::incrementAndGet);
    }

    private WebTaskView newView() {
        WebTaskView view = new WebTaskView(activity);
        activity.setContentView(view);
        // Advances the looper 2.5 s so work posted while the view attaches has run before the
        // progress checks read the bar's starting value.
        idle(2500);
        return view;
    }

    private static void idle(long millis) {
        // idleFor moves Robolectric's looper clock forward and runs the tasks due in that window,
        // without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static float progress(WebTaskView view) {
        return ((WebTaskProgressView) view.findViewById(R.id.webview_task_view_proress_view)).getProgress();
    }

    private void requestsThenIdle(int count) throws Exception {
        // This waits for the recorded request count, not the answer. The 200 ms sleep and the
        // short idle then give the reply time to reach the main looper before the caller asserts.
        waitFor(() -> backend.bodies(AWARD).size() == count);
        Thread.sleep(200);
        idle(100);
    }

    private static int rewardVisibility(WebTaskView view) {
        return view.findViewById(R.id.webview_task_view_red_envelope_big_parent).getVisibility();
    }

    @Test
    public void theBarMovesAndOneAwardIsRequestedWhenBothTimeAndStartAreThere() throws Exception {
        WebTaskView first = newView();
        assertNotNull(first.findViewById(R.id.webview_task_view_gifview));
        // Before any elapsed time the bar is expected at 17, and at 40 after 3 s. No award is
        // requested yet because start() has not been called.
        assertEquals(17f, progress(first), 0.01f);
        first.addElapsedTime(3000);
        idle(400);
        assertEquals(40f, progress(first), 0.01f);

        first.start();
        first.addElapsedTime(15000);
        idle(400);
        // Time of 15 s plus start() produce exactly one award request. Its answer shows the reward
        // panel with the reward name and a toast.
        requestsThenIdle(1);
        assertEquals(View.VISIBLE, rewardVisibility(first));
        assertEquals("coins", ((TextView) first.findViewById(R.id.webview_task_view_rewarditem)).getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
        // More time and a second start() on the same view must not send another request, so the
        // count stays at one.
        first.addElapsedTime(1000);
        first.start();
        requestsThenIdle(1);

        // A fresh view keeps its own state. Time alone leaves the count at one, and only this
        // view's start() sends the second request.
        WebTaskView second = newView();
        second.addElapsedTime(15000);
        idle(400);
        Thread.sleep(200);
        assertEquals(1, backend.bodies(AWARD).size());
        second.start();
        requestsThenIdle(2);
        assertEquals(View.VISIBLE, rewardVisibility(second));
    }

    /**
     * Stores the canned answer before the view is built, then supplies start and 15 s so one award
     * request is sent. The requests argument is the cumulative count expected since the test
     * began.
     */
    private WebTaskView answeredWith(String answer, int requests) throws Exception {
        backend.answers.put(AWARD, answer);
        WebTaskView view = newView();
        view.start();
        view.addElapsedTime(15000);
        idle(400);
        requestsThenIdle(requests);
        return view;
    }

    @Test
    public void aRefusedAwardHidesTheViewAndReportsTheLimitButCode10000LeavesIt() throws Exception {
        // Code 10001 hides the whole view and calls the limit listener once.
        assertEquals(View.GONE, answeredWith("{\"code\":10001}", 1).getVisibility());
        assertEquals(1, limits.get());

        // Code 10000 keeps the view visible and the reward panel hidden, and does not call the
        // limit listener again.
        WebTaskView kept = answeredWith("{\"code\":10000}", 2);
        assertEquals(View.VISIBLE, kept.getVisibility());
        assertEquals(View.GONE, rewardVisibility(kept));
        assertEquals(1, limits.get());
    }

    @Test
    public void aFailedRequestIsRetriedOnlyAfterThreeSecondsWithAConnection() throws Exception {
        // The first request fails. Putting back the answer already stored leaves the award reply
        // unchanged for the later success.
        backend.failing = true;
        WebTaskView view = answeredWith(backend.answers.get(AWARD), 1);
        backend.failing = false;
        // Adding time right after the failure does not retry, so the count stays at one.
        view.addElapsedTime(100);
        requestsThenIdle(1);

        // After 3 s of looper time, the next time update retries, and the successful answer shows
        // the reward panel.
        idle(3000);
        view.addElapsedTime(100);
        requestsThenIdle(2);
        assertEquals(View.VISIBLE, rewardVisibility(view));
    }

    @Test
    public void aLateAnswerAfterReleaseChangesNothing() throws Exception {
        WebTaskView view = newView();
        view.addElapsedTime(15000);
        idle(400);
        // release() comes before start(). A request is still sent, but its answer changes nothing:
        // no reward panel and no toast.
        view.release();
        view.start();
        requestsThenIdle(1);
        assertEquals(View.GONE, rewardVisibility(view));
        assertNull(ShadowToast.getLatestToast());
    }
}
