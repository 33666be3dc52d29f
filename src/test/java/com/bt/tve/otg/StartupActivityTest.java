package com.bt.tve.otg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch: StartupActivity runs the init, version and device checks against the native client
 * library's stand-in and hands over to MainActivity, whose home tab and bottom navigation are
 * built from the app config the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    private static void settle() throws InterruptedException {
        // the start runs on coroutines and AsyncTasks off the main thread
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void launchReachesTheHomeTabOfTheAppConfig() throws Exception {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("StartupActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        List<String> shown = new ArrayList<>();
        texts(main.getWindow().getDecorView(), shown);
        // bottom navigation and the home tab's own tabs, from stubs/resources/nativeclient/config.json
        assertTrue(shown.toString(), shown.containsAll(List.of("Home", "Live", "Schedule", "Sports", "My TV")));
        assertTrue(shown.toString(), shown.containsAll(List.of("For you", "Football", "Box sets")));
    }
}
