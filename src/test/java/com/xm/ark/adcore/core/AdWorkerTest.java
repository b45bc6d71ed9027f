/*
 * Exercises AdWorker with a RecordingListener that stores callback names in call order. Each test
 * picks a SceneAdRequest position, and the backend answers with a different ad setup per position.
 * The loaded helper waits for the first callback. A test then shows into the banner container held
 * by the shared params and inspects the rendered views or the loader that won. Positions 1 to 4
 * yield a feed, splash, draw video and interaction ad. Position 5 falls through to a later source,
 * 6 has no fill, and 7 runs a bidding round.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import testing.BackendTest;
import testing.RecordingListener;
import unnamed.BaiduFeedAdWorker;
import unnamed.DrawFeedAdWorker;
import unnamed.InteractionAd;
import unnamed.SplashAdWorker;

public class AdWorkerTest extends BackendTest {

    private Activity activity;
    private FrameLayout container;
    private AdWorkerParams params;
    /**
     * One instance per test, so each event list starts empty.
     */
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        params = new AdWorkerParams();
        // Every worker in a test shares these params. Ads therefore render into this one
        // container, and draw-button colours set on them reach the next show.
        params.setBannerContainer(container);
    }

    private AdWorker loaded(String position) throws Exception {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, listener);
        worker.load();
        // Returns on the first callback of any kind, so callers check for themselves whether it
        // was loaded or failed.
        waitFor(() -> !listener.events.isEmpty());
        return worker;
    }

    private AdLoader shown(String position) throws Exception {
        AdWorker worker = loaded(position);
        assertEquals(List.of("loaded"), listener.events);
        worker.show(activity, -1);
        assertEquals(List.of("loaded", "showed"), listener.events);
        return worker.getSucceedLoader();
    }

    private String shownText(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    @Test
    public void aBaiduFeedAdIsRenderedIntoTheContainerAndCloseTakesItAway() throws Exception {
        AdWorker worker = loaded("1");
        worker.show(activity, -1);
        assertTrue(worker.getSucceedLoader() instanceof BaiduFeedAdWorker);
        assertEquals("Feed title", shownText(R.id.ad_title));
        // A click on the ad's button is reported as clicked after loaded and showed. close() then
        // leaves the container with no children.
        container.findViewById(R.id.ad_btn).performClick();
        assertEquals(List.of("loaded", "showed", "clicked"), listener.events);
        worker.close();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aShowBeforeTheLoadHasAnsweredFails() {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("1"), params, listener);
        // show() runs straight after load(), before any answer, so the list holds showFailed and
        // no loaded event.
        worker.load();
        worker.show(activity, -1);
        assertEquals(List.of("showFailed"), listener.events);
    }

    @Test
    public void aSplashAdShowsInTheSplashStyle() throws Exception {
        assertTrue(shown("2") instanceof SplashAdWorker);
        assertEquals("Splash title", shownText(R.id.ad_title));
        // The splash layout is told apart from the feed layout by its root child being a
        // FrameLayout.
        assertTrue("the splash layout's full-size root", container.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void aDrawAdShowsItsVideoWithTheCallersButtonColours() throws Exception {
        // Two background colours and one text colour are set. The button is expected to use the
        // text colour and to get a GradientDrawable background.
        params.setDrawVideoBtnColors(new int[]{0xFFFF0000, 0xFF00FF00});
        params.setDrawVideoBtnTextColor(0xFF0000FF);
        assertTrue(shown("3") instanceof DrawFeedAdWorker);
        // The draw ad's title is read as the first child of the ad view container, not from a view
        // with the ad_title id.
        assertEquals("Draw title", ((TextView) ((FrameLayout) container.findViewById(R.id.ad_view_container)).getChildAt(0)).getText().toString());
        TextView button = container.findViewById(R.id.ad_btn);
        assertEquals("Download", button.getText().toString());
        assertEquals(0xFF0000FF, button.getCurrentTextColor());
        assertTrue(button.getBackground() instanceof GradientDrawable);
    }

    @Test
    public void anInteractionAdShowsReportsClicksAndItsDismissal() throws Exception {
        shown("4");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The dismissal is reported as closed asynchronously, hence the wait for the fourth event.
        dialog.dismiss();
        waitFor(() -> listener.events.size() == 4);
        assertEquals(List.of("loaded", "showed", "clicked", "closed"), listener.events);
    }

    @Test
    public void aSourceWithNoAdHandsOnToTheNextAndTheLastOneFails() throws Exception {
        // With position 5 the first source has no ad and the InteractionAd loader after it wins.
        // With position 6 no source has an ad, so only failed is reported and the worker is not
        // ready.
        assertTrue(loaded("5").getSucceedLoader() instanceof InteractionAd);
        // The listener is shared, so it is cleared to check the second load's events alone.
        listener.events.clear();
        AdWorker worker = loaded("6");
        assertEquals(List.of("failed"), listener.events);
        assertEquals(false, worker.isReady());
    }

    @Test
    public void theHighestBidWinsAndTheOthersAreToldTheyLost() throws Exception {
        AdWorker worker = loaded("7");
        BaiduFeedAdWorker winner = (BaiduFeedAdWorker) worker.getSucceedLoader();
        assertEquals("bd-bid-high", winner.getPositionId());
        // The winner is the bid at 120.5. The losing loader is told that price as the one it lost
        // to at load time, and the winner is told its won price only when shown.
        assertEquals(120.5, winner.getEcpm(), 0);

        // The private loaders list is read by reflection to reach a loader that did not win; its
        // first entry is expected to be the losing bid.
        Field loadersField = AdWorker.class.getDeclaredField("loaders");
        loadersField.setAccessible(true);
        AdLoader loser = ((List<AdLoader>) loadersField.get(worker)).get(0);
        assertEquals("120.5", response(loser).biddingLostTo);

        worker.show(activity, -1);
        assertEquals("120.5", response(winner).biddingWonPrice);
    }

    /**
     * Reads the private nativeResponse field. The cast only works for BaiduFeedAdWorker loaders,
     * whose recorded bidding fields the bidding test checks.
     */
    private static NativeResponse response(AdLoader loader) throws Exception {
        Field field = BaiduFeedAdWorker.class.getDeclaredField("nativeResponse");
        field.setAccessible(true);
        return (NativeResponse) field.get(loader);
    }
}
