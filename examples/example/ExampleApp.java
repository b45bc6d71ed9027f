package example;

import android.app.Application;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.device.openid.OpenIdProvider;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.BlackPkgChecker;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

import unnamed.AdPrefsManager;
import unnamed.AdSdk;
import unnamed.SdkFactory;

/**
 * An app's part for the SDK, run under Robolectric (the SDK's host here): it sets the SDK up,
 * calls its public entries and prints what each gave back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the SDK's back-end (a stand-in from stubs/), on this machine
        BackendServer backend = new BackendServer();
        AdCoreSettings.init(app, new SceneAdParams().setProductId("1001").setAppId("app-1").setHost(backend.url()));
        // the device's open-ID provider (a stand-in from stubs/)
        Robolectric.setupContentProvider(OpenIdProvider.class, SdkFactory.AUTHORITY);

        AdSdk.init(app);
        System.out.println("AdSdk.isEnabled: " + AdSdk.isEnabled());
        System.out.println("AdSdk.getOuid: " + AdSdk.getOuid(app));
        System.out.println("AdPrefsManager.getPrefs(\"ad\"): " + AdPrefsManager.getInstance(app).getPrefs("ad"));

        PackageInfo blacklisted = new PackageInfo();
        blacklisted.packageName = "com.example.other";
        Shadows.shadowOf(app.getPackageManager()).installPackage(blacklisted);
        BlackPkgChecker.getInstance().requestInstalledPkg(app,
                pkg -> System.out.println("BlackPkgChecker.requestInstalledPkg: " + pkg));
        new DeviceActivateNetController(app).activateDevice(
                answer -> System.out.println("activateDevice answered: " + answer),
                error -> System.out.println("activateDevice failed: " + error));
        new DeviceActivateNetController(app).reportPkgLaunch("com.example.game");
        waitForMainLooper(1000);
        backend.stop();
    }

    /** lets the SDK's answers arrive on the main thread */
    private static void waitForMainLooper(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
