package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.imusic.ringshow.accessibilitysuper.ui.GuideOverlay;
import com.test.rommatch.entity.AutoPermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.PermissionCallbacks;
import unnamed.RomMatchItem;
import unnamed.RomMatchResult;

@RunWith(RobolectricTestRunner.class)
public class RomPermissionHelperTest {

    private Activity activity;
    private final RomPermissionHelper helper = RomPermissionHelper.getInstance();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Field appContext = RomPermissionHelper.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, null);
        RomPermissionHelper.callCount = 0;
    }

    @Test
    public void initReadsTheAppAndIndexesThePermissionsInOrder() {
        AutoPermission second = new AutoPermission(31);
        AutoPermission first = new AutoPermission(2);
        helper.init(activity, new ArrayList<>(Arrays.asList(second, first)));

        assertEquals(activity.getPackageName(), RomPermissionHelper.getPackageName2());
        assertEquals(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString(),
                RomPermissionHelper.getPackageLabel());
        assertEquals(Arrays.asList(31, 2), new ArrayList<>(RomPermissionHelper.permissionsById.keySet()));
        assertSame(second, RomPermissionHelper.permissionsById.get(31));

        assertEquals("", RomPermissionHelper.getSettingValue(31));
        assertNull(RomPermissionHelper.getSettingValue(7));
        assertEquals(10, RomPermissionHelper.resolveCallCode());
        assertEquals(100, RomPermissionHelper.resolveCallCode());
    }

    @Test
    public void requestPermissionOpensTheScreenPickedForTheRom() {
        helper.requestPermission(activity, 5, true);
        Intent stock = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, stock.getAction());

        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        helper.requestPermission(activity, 5, true);
        assertEquals(helper.buildSettingsIntent().getAction(), shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "");
    }

    @Test
    public void theGuideShowsOnlyAfterInitAndStopRemovesIt() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        GuideOverlay overlay = new GuideOverlay(activity);
        PermissionCallbacks.Callback callback = new PermissionCallbacks.Callback() {
            @Override
            public void onGuideShown() {
            }

            @Override
            public void onGuideClosed() {
            }
        };
        helper.startGuide(activity, overlay, callback);
        assertNull(overlay.getParent());

        helper.init(activity, new ArrayList<>());
        helper.startGuide(activity, overlay, callback);
        assertSame(content, overlay.getParent());
        helper.stopGuide();
        assertNull(overlay.getParent());
    }

    @Test
    public void findIntentByTypeGivesTheMatchingItemsIntent() {
        helper.setMatchResult(new RomMatchResult(Collections.singletonList(
                new RomMatchItem(3, new RomMatchItem.Spec("com.example.AUTOSTART", null, null, null)))));
        assertEquals("com.example.AUTOSTART", helper.findIntentByType(3).getAction());
        assertNull(helper.findIntentByType(4));
    }
}
