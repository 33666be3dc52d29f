package com.bt.tve.otg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link before the app is initialised goes through StartupActivity, which hands it on to
 * MainActivity; once initialised the link goes straight to MainActivity. Both keep the
 * spoiler-free flag.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerActivityTest {

    private static final Uri LINK = Uri.parse("https://app.example/content/asset/123");

    private static Intent follow() {
        Intent link = new Intent(Intent.ACTION_VIEW, LINK).putExtra("LAUNCH_SPOILER_FREE", true);
        Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertForwarded(Class<?> target, Intent sent) {
        assertEquals(target.getName(), sent.getComponent().getClassName());
        assertEquals(LINK, sent.getData());
        assertTrue(sent.getBooleanExtra("LAUNCH_SPOILER_FREE", false));
    }

    @Test
    public void linkReachesMainActivityThroughTheStartWhenNotInitialised() throws Exception {
        Intent toStartup = follow();
        assertForwarded(StartupActivity.class, toStartup);
        assertForwarded(MainActivity.class, ProgramStart.start(toStartup));
    }

    @Test
    public void linkGoesStraightToMainActivityOnceInitialised() throws Exception {
        ProgramStart.main();
        assertForwarded(MainActivity.class, follow());
    }
}
