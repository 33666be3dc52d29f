package com.bt.tve.otg.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Forced upgrade: the version check says the app is too old, the end-of-life screen blocks the start. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {

    @Test
    public void tooOldAppStopsAtTheEndOfLifeScreen() throws Exception {
        // the backend's minimum app version is above this build's
        stubs.nativeclient.Backend.get().config.getJSONObject("version").put("minimum", "99.0.0");
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ProgramStart.settle();

        List<String> shown = ProgramStart.texts(startup);
        assertTrue(shown.toString(), shown.contains("Update required"));
        assertTrue(shown.toString(), shown.contains(
                "This version of the app is no longer supported. Please update to carry on watching."));
        assertNull("the app went on past the version check",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
