package com.kochava.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.kochava.tracker.log.LogLevel;

import stubs.kochava.KochavaServer;

/**
 * The tracker started with an app GUID against the back-end stand-in: init configures it, and
 * the install goes to the install endpoint with the payload the tracker builds (the app, the
 * device, the app's package and the Play install referrer's outcome: unavailable, as Robolectric
 * has no Play Store); an identity link registered before the install goes in the install's data.
 * Where the init response requires consent, the install is held back until
 * consent is granted. An unknown app GUID gets the SDK disabled: nothing is installed and the
 * install job stops.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerInstallTest {
    private KochavaServer server;
    private Context context;

    @Before
    public void start() throws Exception {
        server = KochavaServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        Tracker.getInstance().shutdown(context, true);
        server.stop();
    }

    private void startTracker(final String appGuid) throws Exception {
        Tracker.getInstance().startWithAppGuid(context, appGuid);
        Tracker.getInstance().executeAdvancedInstruction("urls", server.urlsJson());
    }

    private void waitFor(final String what, final long millis, final BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // The tracker's delays run on the Robolectric clock: it moves on with the real one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private int count(final String endpoint) {
        try {
            return server.received(endpoint).size();
        } catch (final Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startWithAppGuidSendsTheInstall() throws Exception {
        startTracker("kotve-example-app");

        waitFor("the install", 30_000, () -> count("install") > 0);

        final List<JSONObject> installs = server.received("install");
        assertEquals(1, installs.size());
        final JSONObject install = installs.get(0);
        assertEquals("install", install.getString("action"));
        assertEquals("kotve-example-app", install.getString("kochava_app_id"));
        assertEquals(Tracker.getInstance().getDeviceId(), install.getString("kochava_device_id"));
        assertTrue(install.getString("init_token").length() > 0);
        final JSONObject data = install.getJSONObject("data");
        assertEquals(context.getPackageName(), data.getString("package"));
        assertEquals("unavailable", data.getJSONObject("install_referrer").getString("status"));
        assertEquals(1, count("init"));
    }

    @Test
    public void identityLinkRegisteredBeforeTheInstallGoesInTheInstallData() throws Exception {
        Tracker.getInstance().startWithAppGuid(context, "kotve-example-app");
        Tracker.getInstance().registerIdentityLink("user_id", "viewer-1");
        Tracker.getInstance().executeAdvancedInstruction("urls", server.urlsJson());

        waitFor("the install", 30_000, () -> count("install") > 0);

        final JSONObject install = server.received("install").get(0);
        assertFalse(install.has("identity_link"));
        assertEquals("viewer-1", install.getJSONObject("data").getJSONObject("identity_link").getString("user_id"));
    }

    @Test
    public void consentRequiredHoldsTheInstallBackUntilGranted() throws Exception {
        startTracker("kotve-example-app-eu");

        waitFor("init", 30_000, () -> count("init") > 0);
        final long held = System.currentTimeMillis() + 2_000;
        waitFor("two seconds", 5_000, () -> System.currentTimeMillis() > held);
        assertEquals(0, count("install"));

        Tracker.getInstance().setIntelligentConsentGranted(true);
        waitFor("the install after consent", 30_000, () -> count("install") > 0);
        assertEquals("kotve-example-app-eu", server.received("install").get(0).getString("kochava_app_id"));
    }

    @Test
    public void unknownAppGuidDisablesTheSdkAndTheInstallStopsTrying() throws Exception {
        Tracker.getInstance().setLogLevel(LogLevel.TRACE);
        startTracker("kotve-unknown-app");

        waitFor("init", 30_000, () -> count("init") > 0);
        final long after = System.currentTimeMillis() + 2_000;
        waitFor("two seconds", 5_000, () -> System.currentTimeMillis() > after);
        assertEquals(0, count("install"));
        // A disabled SDK's install job is not queued again and again (it ran ~30,000 times in 4 s).
        final long installRuns = ShadowLog.getLogs().stream().filter(log -> log.msg.contains("Started job JobInstall")).count();
        assertTrue("install job runs: " + installRuns, installRuns <= 1);
    }
}
