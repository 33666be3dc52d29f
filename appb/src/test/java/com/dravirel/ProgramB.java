package com.dravirel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;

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

    public static boolean readable(TextView text) {
        return readable(text.getCurrentTextColor(), text);
    }

    /**
     * Whether a text colour stands out from what lies behind a view (a Material button's fill, else the
     * nearest solid (colour or shape) or Material shape background of it or its parents, the window's included,
     * also inset, as a dialog's window background is): a
     * contrast ratio of at least 3, as Program A's ProgramStart.readable asks.
     */
    public static boolean readable(int color, View view) {
        int back = Color.WHITE;
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            Drawable background = at.getBackground() instanceof InsetDrawable ? ((InsetDrawable) at.getBackground()).getDrawable() : at.getBackground();
            ColorStateList fill = at instanceof MaterialButton ? ((MaterialButton) at).getBackgroundTintList()
                    : background instanceof MaterialShapeDrawable ? ((MaterialShapeDrawable) background).getFillColor() : null;
            if (fill != null) {
                back = fill.getColorForState(at.getDrawableState(), fill.getDefaultColor());
                break;
            }
            Integer solid = background instanceof ColorDrawable ? Integer.valueOf(((ColorDrawable) background).getColor())
                    : background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null
                    ? Integer.valueOf(((GradientDrawable) background).getColor().getDefaultColor()) : null;
            if (solid != null && Color.alpha(solid) > 0) {
                back = solid;
                break;
            }
        }
        double a = Color.luminance(color), b = Color.luminance(back);
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 3;
    }
}
