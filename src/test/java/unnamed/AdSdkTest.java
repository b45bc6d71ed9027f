/*
 * Robolectric tests of the SDK's start-up. isEnabled and getOuid must throw until init has run,
 * and the SDK is enabled only when the device open-ID provider is registered. The prefs manager
 * must hand out one store per name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.device.openid.OpenIdProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static state outlives a single test in the same JVM, so the init flag is cleared so that
        // each test starts uninitialised.
        AdSdkConfig.initialized = false;
    }

    @Test
    public void openIdNeedsInitThenComesFromTheDeviceProvider() {
        assertEquals("SDK Need Init First!", assertThrows(RuntimeException.class, AdSdk::isEnabled).getMessage());
        assertEquals("SDK Need Init First!",
                assertThrows(RuntimeException.class, () -> AdSdk.getOuid(context)).getMessage());

        // The provider is registered under the SDK's authority before init, since the test expects
        // init to look for it.
        Robolectric.setupContentProvider(OpenIdProvider.class, SdkFactory.AUTHORITY);
        AdSdk.init(context);

        assertTrue(AdSdk.isEnabled());
        String ouid = AdSdk.getOuid(context);
        assertNotNull(ouid);
        // The same ID must come back twice; the provider saves the ID it makes in its own prefs.
        assertEquals(ouid, AdSdk.getOuid(context));
    }

    @Test
    public void withoutTheProviderTheSdkIsNotEnabled() {
        AdSdk.init(context);
        assertFalse(AdSdk.isEnabled());
    }

    @Test
    public void onePrefsStorePerNameAndNoneForAnEmptyName() {
        AdPrefsManager manager = AdPrefsManager.getInstance(context);
        assertSame(manager.getPrefs("ad"), manager.getPrefs("ad"));
        assertNotSame(manager.getPrefs("ad"), manager.getPrefs("other"));
        // An empty name must give null, not a store.
        assertNull(manager.getPrefs(""));
    }
}
