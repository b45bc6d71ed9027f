/*
 * Runs as a Robolectric test that starts the SDK against a back-end served on this machine, then
 * calls each public entry in turn and prints what it gave back, without asserting anything. The
 * order matters: settings and the open-ID provider are set up before AdSdk.init, and the intercept
 * screen is declared before any activity starts. Work that answers on the main thread is drained
 * by waitForMainLooper or by advancing the main looper's clock. The steps cover prefs and device
 * activation, APK download, activity interception, ROM permissions, ad load and show, the web task
 * timer, the web container and the ad cache monitor.
 */
package example;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.device.openid.OpenIdProvider;
import com.imusic.ringshow.accessibilitysuper.ui.GuideOverlay;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.utils.ActivityUtils;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.web.SceneSdkWebView;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.deviceActivate.BlackPkgChecker;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.ext.AdWorkerExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

import unnamed.AdPrefsManager;
import unnamed.ActivityMonitor;
import unnamed.AdSdk;
import unnamed.ApkDownloadManager;
import unnamed.AppLifecycleListener;
import unnamed.AppStateChecker;
import unnamed.SdkFactory;

/**
 * An app's part for the SDK, run under Robolectric (the SDK's host here): it sets the SDK up,
 * calls its public entries and prints what each gave back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    /** the app's intercept screen, declared for ActivityUtils.ACTION_INTERCEPT */
    public static class InterceptActivity extends Activity {
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the application with the utilcode library, whose static helpers need it before
        // the SDK calls them.
        Utils.init(app);
        // the SDK's back-end (a stand-in from stubs/), on this machine
        BackendServer backend = new BackendServer();
        // The host is backend.url(), so the SDK's network requests reach the local server started
        // on the line above.
        AdCoreSettings.init(app, new SceneAdParams().setProductId("1001").setAppId("app-1").setHost(backend.url()));
        // the device's open-ID provider (a stand-in from stubs/)
        Robolectric.setupContentProvider(OpenIdProvider.class, SdkFactory.AUTHORITY);

        AdSdk.init(app);
        System.out.println("AdSdk.isEnabled: " + AdSdk.isEnabled());
        System.out.println("AdSdk.getOuid: " + AdSdk.getOuid(app));
        System.out.println("AdPrefsManager.getPrefs(\"ad\"): " + AdPrefsManager.getInstance(app).getPrefs("ad"));

        // Installing this package in the shadow package manager makes it one of the installed
        // packages that requestInstalledPkg can report.
        PackageInfo blacklisted = new PackageInfo();
        blacklisted.packageName = "com.example.other";
        Shadows.shadowOf(app.getPackageManager()).installPackage(blacklisted);
        BlackPkgChecker.getInstance().requestInstalledPkg(app,
                pkg -> System.out.println("BlackPkgChecker.requestInstalledPkg: " + pkg));
        // Each callback only prints, so either an answer or an error line shows how the back-end
        // replied.
        new DeviceActivateNetController(app).activateDevice(
                answer -> System.out.println("activateDevice answered: " + answer),
                error -> System.out.println("activateDevice failed: " + error));
        new DeviceActivateNetController(app).reportPkgLaunch("com.example.game");

        ApkDownloadManager.getInstance(app).downloadAsync("Game", "http://127.0.0.1/game.apk", "com.example.game", true);
        // Waits half a second so any toast posted by the download step reaches the main looper
        // before it is read.
        waitForMainLooper(500);
        // getTextOfLatestToast gives null when no toast was shown.
        System.out.println("ApkDownloadManager.downloadAsync toast: " + ShadowToast.getTextOfLatestToast());

        // Declaring InterceptActivity with the ACTION_INTERCEPT filter lets the implicit intent
        // from ActivityUtils.startInterceptActivity resolve instead of throwing
        // ActivityNotFoundException.
        ComponentName intercept = new ComponentName(app, InterceptActivity.class);
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(intercept);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(intercept, new IntentFilter(ActivityUtils.ACTION_INTERCEPT));
        ActivityMonitor.getInstance().register(app);
        ActivityMonitor.getInstance().addListener(new AppLifecycleListener());
        // Excluding InterceptActivity keeps the intercept screen from launching another intercept
        // screen when it starts.
        BucketManager.getInstance().setExcludeActivities(Collections.singletonList(InterceptActivity.class));
        AppStateChecker.setUserId("user-1");
        // The first activity runs through its whole start-up, and the second is only created;
        // getNextStartedActivity then reports any intent started from it, or null.
        Robolectric.buildActivity(Activity.class).setup();
        Activity next = Robolectric.buildActivity(Activity.class).create().get();
        System.out.println("AppLifecycleListener started: " + Shadows.shadowOf(next).getNextStartedActivity());

        // One permission with id 1 is passed in a mutable ArrayList.
        RomPermissionHelper rom = RomPermissionHelper.getInstance().init(app, new ArrayList<>(Collections.singletonList(new AutoPermission(1))));
        System.out.println("RomPermissionHelper: label " + RomPermissionHelper.getPackageLabel() + ", permissions " + RomPermissionHelper.permissionsById.keySet());
        // Request code 7 and useAccessibility true; the started intent is read back from the
        // shadow on the next line.
        rom.requestPermission(next, 7, true);
        System.out.println("RomPermissionHelper.requestPermission opened: " + Shadows.shadowOf(next).getNextStartedActivityForResult().intent);
        GuideOverlay overlay = new GuideOverlay(next);
        rom.startGuide(next, overlay, null);
        System.out.println("RomPermissionHelper.startGuide overlay shown: " + (overlay.getParent() != null));

        AdWorkerParams adParams = new AdWorkerParams();
        FrameLayout adContainer = new FrameLayout(next);
        adParams.setBannerContainer(adContainer);
        // A one-element array lets the anonymous listener reach the worker, which is assigned only
        // after the listener is built.
        AdWorker[] adWorker = new AdWorker[1];
        // A proxy with both targets null forwards nothing, so only the two overridden events do
        // anything.
        adWorker[0] = new AdWorker(next, new SceneAdRequest("1"), adParams, new AdListenerProxy(null, null) {
            @Override
            public void onAdLoaded() {
                System.out.println("AdWorker loaded: " + adWorker[0].getSucceedLoader().getAdInfo().getSource());
                // Shows the ad as soon as it loads; the banner container was set on adParams at
                // 120.
                adWorker[0].show(next, -1);
            }

            @Override
            public void onAdShowed() {
                System.out.println("AdWorker showed: " + adContainer.getChildCount() + " view in the container");
            }
        });
        adWorker[0].load();
        // Gives the load up to one second of real time to answer on the main thread.
        waitForMainLooper(1000);

        WebTaskView taskView = new WebTaskView(next);
        next.setContentView(taskView);
        taskView.start();
        // idleFor advances Robolectric's clock by three seconds and runs every task that falls
        // due, so the task view's timers fire without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Adds 15 000 ms to the task's elapsed time, then the clock is moved one more second so
        // its check runs.
        taskView.addElapsedTime(15_000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForMainLooper(1000);
        System.out.println("WebTaskView award: " + ((TextView) taskView.findViewById(R.id.webview_task_view_rewardamount)).getText()
                + " " + ((TextView) taskView.findViewById(R.id.webview_task_view_rewarditem)).getText() + ", toast " + ShadowToast.getTextOfLatestToast());

        next.setContentView(R.layout.scenesdk_web_view);
        // The inflated layout's root is the first child of android.R.id.content and is cast to
        // SceneSdkWebView.
        SceneSdkWebView webContainer = (SceneSdkWebView) ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0);
        webContainer.initWebViewInterface();
        webContainer.loadWebUrl("https://page.example.test/task", true);
        System.out.println("SceneSdkWebView loading " + Shadows.shadowOf(webContainer.getWebView()).getLastLoadedUrl()
                + ", loading page shown: " + (next.findViewById(R.id.page_loading).getVisibility() == View.VISIBLE));

        AdCacheMonitor monitor = new AdCacheMonitor();
        monitor.init();
        // Registered with null as the first argument; the listener prints each position type with
        // its cached eCPM.
        AdCacheMonitor.register(null, (positionType, ecpm) -> System.out.println("AdCacheMonitor: position type " + positionType + " cached eCPM " + ecpm));
        AdWorkerExt cached = new AdWorkerExt(next, new SceneAdRequest("3"), null, null);
        cached.loadPushCache();
        waitForMainLooper(1000);
        System.out.println("AdWorkerExt.loadPushCache: mode " + cached.getLoadMode() + ", cached under " + cached.getCacheKey());
        // Moves the clock on by 60 seconds so the cache monitor's delayed work comes due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitForMainLooper(1000);
        // Stops the local back-end once every step has run.
        backend.stop();
    }

    /** lets the SDK's answers arrive on the main thread */
    private static void waitForMainLooper(long millis) throws InterruptedException {
        // Loops on real time, idling the main looper every 10 ms until millis have passed, because
        // answers from background threads are posted to the main looper and run only when it is
        // idled.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
