package example;

import android.app.Application;

import com.device.openid.OpenIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // the device's open-ID provider (a stand-in from stubs/)
        Robolectric.setupContentProvider(OpenIdProvider.class, SdkFactory.AUTHORITY);

        AdSdk.init(app);
        System.out.println("AdSdk.isEnabled: " + AdSdk.isEnabled());
        System.out.println("AdSdk.getOuid: " + AdSdk.getOuid(app));
        System.out.println("AdPrefsManager.getPrefs(\"ad\"): " + AdPrefsManager.getInstance(app).getPrefs("ad"));
    }
}
