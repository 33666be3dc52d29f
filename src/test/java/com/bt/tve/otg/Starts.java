package com.bt.tve.otg;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * ProgramStart's start with a wait that does not rest on one fixed settle time: on a loaded machine
 * the start's background work can take longer than one settle.
 */
public final class Starts {

    private Starts() {
    }

    /** The next activity the program started, waiting up to about 30 s for it. */
    public static Intent next() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            ProgramStart.settle();
        }
        return null;
    }

    /** Runs StartupActivity (with the given intent, or as the launcher) and returns what it opened. */
    public static Intent start(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(StartupActivity.class, intent).setup();
        return next();
    }

    /** StartupActivity -> MainActivity. */
    public static MainActivity main() throws InterruptedException {
        Intent next = start(null);
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the start did not open MainActivity: " + next);
        }
        return ProgramStart.open(MainActivity.class, next).get();
    }
}
