/*
 * Checks what DeviceActivateNetController posts to the backend and what it records through
 * SensorsDataAPI, whose shared instance here exposes a tracked list. Activation hands the parsed
 * answer to the success callback, but tracks the activation only the first time. A package launch
 * report is both posted and tracked with the package name.
 */
package com.xm.ark.deviceActivate.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import testing.BackendTest;

public class DeviceActivateNetControllerTest extends BackendTest {

    /**
     * Shared by all tests through the singleton, so setUp clears it.
     */
    private final List<Object[]> tracked = SensorsDataAPI.sharedInstance().tracked;

    @Before
    public void setUp() {
        tracked.clear();
        // Gives the app a fixed first-install time so activation reads a known value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 1_700_000_000_000L;
    }

    @Test
    public void activationPostsHandsOnTheAnswerAndTracksANewActivationTimeOnce() throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        new DeviceActivateNetController(app).activateDevice(answers::add, error -> { });
        waitFor(() -> answers.size() == 1);

        assertEquals(1, backend.bodies("/").size());
        // The body carries the app id app-1 set in BackendTest.
        assertTrue(backend.bodies("/").get(0).contains("\"app-1\""));
        assertTrue(answers.get(0).has("pkgNames"));
        assertEquals(1, tracked.size());

        // A second controller still gets an answer but adds no tracked event, so the once-only
        // record outlives the controller instance.
        new DeviceActivateNetController(app).activateDevice(answers::add, error -> { });
        waitFor(() -> answers.size() == 2);
        assertEquals(1, tracked.size());
    }

    @Test
    public void pkgLaunchIsPostedAndTracked() throws Exception {
        new DeviceActivateNetController(app).reportPkgLaunch("com.example.game");
        waitFor(() -> backend.bodies("/").size() == 1);
        assertTrue(backend.bodies("/").get(0).contains("com.example.game"));
        assertEquals(1, tracked.size());
        // The second element of a tracked entry is a JSONObject holding the launched package name.
        assertEquals("com.example.game", ((JSONObject) tracked.get(0)[1]).optString(""));
    }
}
