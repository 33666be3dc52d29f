package com.bt.tve.otg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.StartupActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.guide.TvGuideTest;
import stubs.nativeclient.Backend;

/**
 * The app going to the background and coming back: the native library hears the pause and, on
 * the return, tells the app to go back to Home once it has been away for the configured time.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBackgroundTest {

    /** StartupActivity -> MainActivity, the finished StartupActivity stopped as the system stops it. */
    private static ActivityController<MainActivity> main() throws InterruptedException {
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        Intent next = ProgramStart.next();
        startup.pause();
        ActivityController<MainActivity> main = ProgramStart.open(MainActivity.class, next);
        startup.stop().destroy();
        return main;
    }

    /** The app in the background for some minutes of the stand-in's clock and back: the tab then selected. */
    private static String away(ActivityController<MainActivity> main, long minutes) throws InterruptedException {
        main.pause().stop();
        ProgramStart.settle();
        assertTrue(Backend.get().appPaused);
        Backend.get().clockSkewMillis += minutes * 60_000L;
        main.restart().resume();
        ProgramStart.await(() -> !Backend.get().appPaused); // the resume reaches the library off the main thread (CountTask)
        ProgramStart.settle();
        assertFalse(Backend.get().appPaused);
        BottomNavigationView nav = main.get().findViewById(R.id.bottom_nav);
        return nav.getMenu().findItem(nav.getSelectedItemId()).getTitle().toString();
    }

    @Test
    public void backAfterAnHourAwayTheAppReturnsHome() throws Exception {
        ActivityController<MainActivity> main = main();
        TvGuideTest.tab(main.get(), 2);
        assertEquals("Schedule", away(main, 5));
        assertEquals("Home", away(main, 61));
    }
}
