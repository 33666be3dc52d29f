package com.bt.tve.otg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The program's start as the jobs' tests begin from it: StartupActivity, then the screen it opens. */
public final class ProgramStart {

    private ProgramStart() {
    }

    /** Lets the coroutines and AsyncTasks of the app run and their results reach the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Runs StartupActivity and returns the intent of the activity it opened (null if none). */
    public static Intent launch() throws InterruptedException {
        Robolectric.buildActivity(StartupActivity.class).setup();
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity an intent names (built by the program) and lets it settle. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** StartupActivity -> MainActivity, as a user opening the app sees it. */
    public static MainActivity main() throws InterruptedException {
        Intent next = launch();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the start did not open MainActivity: " + next);
        }
        return open(MainActivity.class, next).get();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
