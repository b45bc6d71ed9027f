/*
 * Checks SceneSdkWebView, the container inflated from scenesdk_web_view, by calling its public
 * methods and then feeding page events into the clients it installed on its WebView. Robolectric's
 * ShadowWebView supplies the recorded WebViewClient, WebChromeClient and DownloadListener. It also
 * reports the last loaded URL, the extra headers and the last evaluated JavaScript. The cases
 * cover the loading and error views with a timeout, per-host headers, posting, lifecycle calls
 * into the page, EventBus messages, reload on login, download confirmation and the reward float.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.base.beans.AdModuleExcitationBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import testing.BackendTest;
import unnamed.AppStateChecker;
import unnamed.WebMessageData;
import unnamed.WebMessageEvent;

public class SceneSdkWebViewTest extends BackendTest {

    /**
     * The header test treats this URL's host, page.example.test, as the page's own host.
     */
    private static final String PAGE = "https://page.example.test/task";
    private SceneSdkWebView container;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.scenesdk_web_view);
        // The layout's root view is the container itself, the first child of the content frame.
        container = (SceneSdkWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        container.initWebViewInterface();
        webView = container.getWebView();
        shadowWebView = shadowOf(webView);
    }

    @After
    public void tearDown() {
        // The last test already calls destroy, so destroy running a second time here must not
        // fail.
        container.destroy();
    }

    private boolean shown(int id) {
        return container.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void progress(int percent) {
        // Feeds a progress value straight to the chrome client, as the WebView would during a
        // load. A value of 100 marks the page finished.
        shadowWebView.getWebChromeClient().onProgressChanged(webView, percent);
    }

    @Test
    public void aPageLoadsWithItsHeadersAndShowsWhenFinished() {
        // The page stays hidden behind the loading view until progress reaches 100. The first
        // extra header value carries 1001, the product id set in BackendTest.
        container.loadWebUrl(PAGE, true);
        assertTrue(shown(R.id.page_loading));
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(PAGE, shadowWebView.getLastLoadedUrl());
        Map<String, String> headers = shadowWebView.getLastAdditionalHttpHeaders();
        assertTrue(headers.values().iterator().next().contains("1001"));

        progress(100);
        assertFalse(shown(R.id.page_loading));
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void anErrorShowsTheErrorViewWhoseButtonLoadsAgainAndSilenceTimesOut() {
        container.loadWebUrl(PAGE, false);
        // A main-frame error followed by full progress must leave the error view showing instead
        // of the page.
        shadowWebView.getWebViewClient().onReceivedError(webView, mainFrameRequest(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "unreachable";
            }
        });
        progress(100);
        assertTrue(shown(R.id.no_data_view));

        ((ViewGroup) container.findViewById(R.id.no_data_view)).getChildAt(1).performClick();
        // The error view's second child acts as the retry button. Clicking it reloads and brings
        // back the loading view.
        assertTrue(shown(R.id.page_loading));
        assertFalse(shown(R.id.no_data_view));

        // With no progress for 31 s of looper time, the load times out into the error view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(shown(R.id.no_data_view));
        assertFalse(shown(R.id.page_loading));

        ((ViewGroup) container.findViewById(R.id.no_data_view)).getChildAt(1).performClick();
        // A second retry followed by progress 100 shows the page normally.
        progress(100);
        assertFalse(shown(R.id.page_loading));
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void aLinkCarriesTheHeadersOnlyOnThePagesOwnHost() {
        container.loadWebUrl(PAGE, true);
        // A link on the page's own host is handled (true) and reloaded with the product-id header.
        // A link on another host is also handled but loaded without that header.
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://page.example.test/next"));
        assertTrue(shadowWebView.getLastAdditionalHttpHeaders().toString().contains("1001"));

        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example.test/"));
        assertEquals("https://other.example.test/", shadowWebView.getLastLoadedUrl());
        assertFalse(String.valueOf(shadowWebView.getLastAdditionalHttpHeaders()).contains("1001"));
    }

    /**
     * A minimal GET request for the page's main frame, the kind of request whose error shows the
     * error view.
     */
    private static WebResourceRequest mainFrameRequest() {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(PAGE);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    /** ShadowWebView that keeps what postUrl was given */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Static so the test can read what was posted without a handle on the shadow instance.
         */
        static String postedUrl;
        static String postedBody;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // Decoded as UTF-8 so the body can be searched as text.
            postedBody = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void postWebUrlPostsThePage() {
        // The JSON given here only has to appear within the posted body, hence contains rather
        // than equals.
        container.postWebUrl(PAGE, "{\"task\":7}", true);
        assertEquals(PAGE, PostRecordingWebView.postedUrl);
        assertTrue(PostRecordingWebView.postedBody.contains("\"task\":7"));
    }

    private void assertCallsThePage(Runnable call) {
        // A marker script is evaluated first, so a changed last script proves the call evaluated
        // JavaScript itself.
        webView.evaluateJavascript("marker", null);
        call.run();
        assertEquals("", shadowWebView.getLastEvaluatedJavascript());
    }

    @Test
    public void lifecycleBackPressAndMessagesReachThePage() {
        // Back press is enabled first, so onBackPress hands the key to the page and returns true.
        container.enableOnBackPressed(true);
        assertCallsThePage(container::onResume);
        assertCallsThePage(container::onPause);
        assertCallsThePage(() -> assertTrue(container.onBackPress()));

        // A WebMessageEvent posted on the default EventBus reaches the page as a script whose
        // argument list holds the callback id and the data as quoted strings.
        EventBus.getDefault().post(new WebMessageEvent(0, new WebMessageData("cb-1", "hello")));
        assertEquals("(\"cb-1\",\"hello\")", shadowWebView.getLastEvaluatedJavascript());
    }

    @Test
    public void loginReloadsThePageOnlyWhenAskedTo() {
        container.loadWebUrl(PAGE, false);
        progress(100);
        // Without enableReloadWhenLogin, a user change leaves the page alone. Once it is enabled,
        // the next change reloads the page and shows the loading view.
        AppStateChecker.setUserId("user-1");
        assertFalse(shown(R.id.page_loading));

        container.enableReloadWhenLogin(true);
        AppStateChecker.setUserId("user-2");
        assertTrue(shown(R.id.page_loading));
    }

    @Test
    public void aConfirmedDownloadGoesToTheBridge() throws Exception {
        // A download started by the page opens a confirmation dialog and does nothing else until
        // it is confirmed.
        shadowWebView.getDownloadListener().onDownloadStart("https://dl.example.test/game.apk", "agent", "", "application/vnd.android.package-archive", 10);
        CommonConfirmDialog dialog = (CommonConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());

        // Confirming closes the dialog and leads to a toast some time later, hence the wait.
        dialog.getConfirmButton().performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void theRewardViewIsInflatedOnceAndDestroyReleasesTheWebView() {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.rewardCoin = 30;
        bean.rewardName = "coins";
        // Called twice to check that only one DayRewardFloatView is added. Its text is expected to
        // include the coin count followed by the reward name.
        container.showRewardView(bean);
        container.showRewardView(bean);
        assertNull(container.findViewById(R.id.day_reward_container));
        int floats = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof DayRewardFloatView) {
                floats++;
                assertTrue(((DayRewardFloatView) container.getChildAt(i)).getText().toString().contains("30 coins"));
            }
        }
        assertEquals(1, floats);

        // destroy() calls destroy on the WebView and drops the container's reference, so
        // getWebView then returns null.
        container.destroy();
        assertTrue(shadowWebView.wasDestroyCalled());
        assertNull(container.getWebView());
    }
}
