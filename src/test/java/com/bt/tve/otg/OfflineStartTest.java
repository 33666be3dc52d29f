package com.bt.tve.otg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * No network at launch. In this build (DeviceFlags.isEmulator() is false, the flag the downloads
 * features hang on) the start does not hand over to OfflineActivity: it stops on the startup
 * screen with the backend's no-connection error and does not open MainActivity; "Try again" with the
 * network back opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest {

    /** The device loses its network, as Android reports it to the app and as the backend sees it. */
    static void goOffline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        Network lost = cm.getActiveNetwork();
        shadow.setDefaultNetworkActive(false);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadow.getNetworkCallbacks())) {
            callback.onLost(lost);
        }
        stubs.nativeclient.Backend.get().networkUp = false;
    }

    @Test
    public void noNetworkAtLaunchStopsOnTheConnectionError() throws Exception {
        goOffline();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ProgramStart.settle();
        ProgramStart.settle();
        ProgramStart.await(() -> ProgramStart.texts(startup).contains("No connection")); // the start's checks run off the main thread

        List<String> shown = ProgramStart.texts(startup);
        assertTrue(shown.toString(), shown.contains("No connection"));
        assertTrue(shown.toString(), shown.contains("Please check your internet connection and try again. (NW100)"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // both actions are drawn as buttons whose words can be read, and "Head to settings"
        // opens the device's settings
        for (String action : List.of("Head to settings", "Try again")) {
            TextView button = (TextView) app.guide.TvGuideTest.viewWithText(startup.getWindow().getDecorView(), action);
            assertTrue(action, button != null && button.getWidth() > 0 && ProgramStart.readable(button));
        }
        app.guide.TvGuideTest.viewWithText(startup.getWindow().getDecorView(), "Head to settings").performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(String.valueOf(settings), android.provider.Settings.ACTION_SETTINGS, settings.getAction());
    }

    @Test
    public void tryAgainWithTheNetworkBackOpensMain() throws Exception {
        goOffline();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ProgramStart.settle();
        ProgramStart.settle();
        ProgramStart.await(() -> ProgramStart.texts(startup).contains("No connection")); // the start's checks run off the main thread

        // the device reports its network back before the service answers: the start runs again and
        // stops on the error again; once the service answers, "Try again" starts the app
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setDefaultNetworkActive(true);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        ProgramStart.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        stubs.nativeclient.Backend.get().networkUp = true;
        app.guide.TvGuideTest.viewWithText(startup.getWindow().getDecorView(), "Try again").performClick();
        Intent next = ProgramStart.next();
        assertEquals(String.valueOf(next), MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
