/*
 * Starts the app, broadcasts a time zone change and checks that the next started activity is
 * StartupActivity with the time zone restart reason, and that running that intent leads on to
 * MainActivity.
 */
package com.bt.tve.otg.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A time zone change restarts the app: it comes back through StartupActivity to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TimezoneReceiverTest {

    @Test
    public void timezoneChangeRestartsThroughTheStart() throws Exception {
        ProgramStart.main();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // Idling delivers the broadcast to its receiver so the restart intent is recorded.
        ShadowLooper.idleMainLooper();

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("RESTART_TIMEZONE_CHANGED", restart.getStringExtra("RestartAppReason"));
        // The restart intent, run through the start, ends at MainActivity.
        assertEquals(MainActivity.class.getName(), ProgramStart.start(restart).getComponent().getClassName());
    }
}
