package com.dravirel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dravirel.presentation.main.MainActivity;
import com.dravirel.presentation.onboarding.OnboardingActivity;
import com.dravirel.presentation.splash.SplashScreenActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Program B's start steps shared by the tests: the launcher screen, then the screen it opens. */
public final class ProgramB {
    private ProgramB() {
    }

    /** Starts the launcher activity on a device where the onboarding was done before (as the app keeps it). */
    public static SplashScreenActivity startSplash() {
        RuntimeEnvironment.getApplication().getSharedPreferences(OnboardingActivity.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(OnboardingActivity.KEY_DONE, true).commit();
        return startLauncher();
    }

    /** Starts the launcher activity of the manifest from its launcher intent, as the home screen does. */
    public static SplashScreenActivity startLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // a device always holds the sticky battery state (the ad SDK's crash reporter reads it)
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        if (!launcher.getComponent().getClassName().equals(splash.getClass().getName())) {
            throw new AssertionError("launcher is " + launcher.getComponent());
        }
        return splash;
    }

    /** Waits (running the main looper) until the splash has handed over or shows a prompt. */
    public static void awaitSplashDecision(SplashScreenActivity splash) {
        waitUntil(() -> splash.isFinishing()
                || splash.findViewById(com.dravirel.presentation.R.id.update_prompt).getVisibility() == android.view.View.VISIBLE);
    }

    /** Opens the activity that [from] started (null when it started none). */
    public static Activity openStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        if (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            throw new AssertionError("started " + next.getComponent());
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The start as the user sees it: launcher screen, its decision, the main screen. */
    public static MainActivity startToMainScreen() {
        SplashScreenActivity splash = startSplash();
        awaitSplashDecision(splash);
        return (MainActivity) openStarted(splash);
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
