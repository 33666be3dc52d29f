package com.bt.tve.otg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bt.btsport.R;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.StartupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Forced upgrade: when the version check says the app is too old the end-of-life screen blocks the
 * start; when the device's Android version is no longer supported the blocking dialog does.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {

    /** The start's screen goes away (its view model drops the checker), as in a new process. */
    @After
    public void closeTheStart() {
        VersionChecker.dismissDialogs();
    }

    @Test
    public void tooOldAppStopsAtTheEndOfLifeScreen() throws Exception {
        // the backend's minimum app version is above this build's
        stubs.nativeclient.Backend.get().config.getJSONObject("version").put("minimum", "99.0.0");
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ProgramStart.settle();
        ProgramStart.await(() -> ProgramStart.texts(startup).contains("Update required")); // the start's checks run off the main thread

        List<String> shown = ProgramStart.texts(startup);
        assertTrue(shown.toString(), shown.contains("Update required"));
        assertTrue(shown.toString(), shown.contains(
                "This version of the app is no longer supported. Please update to carry on watching."));
        assertNull("the app went on past the version check",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // each button says what it does; the update button opens the backend's update link
        assertTrue(shown.toString(), shown.containsAll(List.of("Update the app", "Get the new app")));
        startup.findViewById(R.id.eol_tnt_btn).performClick();
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(stubs.nativeclient.Backend.get().config.getJSONObject("version").getString("url"), update.getDataString());
    }

    @Test
    public void unsupportedAndroidVersionStopsAtTheBlockingDialog() throws Exception {
        // the backend no longer supports this device's Android version
        stubs.nativeclient.Backend.get().config.getJSONObject("version").put("minimumOsSdk", 99);
        Robolectric.buildActivity(StartupActivity.class).setup();
        ProgramStart.settle();
        ProgramStart.await(() -> ShadowDialog.getLatestDialog() != null); // the start's checks run off the main thread

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no blocking dialog", dialog != null && dialog.isShowing());
        assertTrue(ProgramStart.texts(dialog.getWindow().getDecorView()).toString(),
                ProgramStart.texts(dialog.getWindow().getDecorView()).contains("This version of Android is no longer supported."));
        assertNull("the app went on past the version check",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
