package com.bt.tve.otg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Launch: StartupActivity runs the init, version and device checks against the native client
 * library's stand-in and hands over to MainActivity, whose home tab and bottom navigation are
 * built from the app config the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Test
    public void launchReachesTheHomeTabOfTheAppConfig() throws Exception {
        Intent next = ProgramStart.launch();
        assertNotNull("StartupActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = ProgramStart.open(MainActivity.class, next).get();
        List<String> shown = ProgramStart.texts(main);
        // bottom navigation and the home tab's own tabs, from stubs/resources/nativeclient/config.json
        assertTrue(shown.toString(), shown.containsAll(List.of("Home", "Live", "Schedule", "Sports", "My TV")));
        assertTrue(shown.toString(), shown.containsAll(List.of("For you", "Football", "Box sets")));
    }
}
