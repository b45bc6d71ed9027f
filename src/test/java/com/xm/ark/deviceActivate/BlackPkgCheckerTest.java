/*
 * Tests BlackPkgChecker, which fetches a list of package names from the backend, passes the
 * installed match to every waiting callback and posts that match back. setUp installs one extra
 * package in Robolectric's package manager. It then builds a fresh instance through the private
 * constructor so no earlier answer is reused. The cases cover callbacks merged while a fetch is
 * pending, a failing server and a list already in BlackPkgCache.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import testing.BackendTest;
import unnamed.BlackPkgCache;

public class BlackPkgCheckerTest extends BackendTest {

    private BlackPkgChecker checker;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        // The lists used here name only this package, so any match is expected to be
        // com.example.other.
        shadowOf(app.getPackageManager()).installPackage(info);
        // a fresh checker each test: the singleton keeps its answer for the process
        Constructor<BlackPkgChecker> constructor = BlackPkgChecker.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        checker = constructor.newInstance();
    }

    @Test
    public void fetchesTheListAnswersEveryWaitingCallbackAndReportsTheInstalledPackage() throws Exception {
        // Two requests are made before any answer, yet the backend receives only two bodies, the
        // second carrying the match, and both callbacks get the package.
        checker.requestInstalledPkg(app, results::add);
        checker.requestInstalledPkg(app, results::add);
        waitFor(() -> results.size() == 2 && backend.bodies("/").size() == 2);

        assertEquals(List.of("com.example.other", "com.example.other"), results);
        assertTrue(backend.bodies("/").get(1).contains("com.example.other"));

        // Once answered, a further request is answered synchronously with no new body sent to the
        // server.
        checker.requestInstalledPkg(app, results::add);
        assertEquals(3, results.size());
        assertEquals(2, backend.bodies("/").size());
    }

    @Test
    public void aFailingServerAnswersNullAndTheNextCallFetchesAgain() throws Exception {
        backend.failing = true;
        // A failed fetch answers null and is not remembered, so the next call fetches again and
        // finds the package.
        checker.requestInstalledPkg(app, results::add);
        waitFor(() -> results.size() == 1);
        assertNull(results.get(0));

        backend.failing = false;
        checker.requestInstalledPkg(app, results::add);
        waitFor(() -> results.size() == 2);
        assertEquals("com.example.other", results.get(1));
    }

    @Test
    public void aCachedListIsUsedWithoutFetching() throws Exception {
        BlackPkgCache.write("{\"pkgNames\":[\"com.example.other\"]}");
        // With the list already cached, the callback is answered synchronously.
        checker.requestInstalledPkg(app, results::add);
        assertEquals(List.of("com.example.other"), results);
        waitFor(() -> backend.bodies("/").size() == 1);
        // The sleep gives a second request time to appear, so the count check shows that only the
        // one body carrying the package was sent.
        Thread.sleep(200);
        assertEquals(1, backend.bodies("/").size());
        assertTrue(backend.bodies("/").get(0).contains("com.example.other"));
    }
}
