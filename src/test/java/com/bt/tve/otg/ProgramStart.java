package com.bt.tve.otg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.login.LoginViewModel;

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

    /**
     * The next activity the program started, waiting up to about 30 s for it: on a loaded machine the
     * start's background work can take longer than one settle.
     */
    public static Intent next() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            settle();
        }
        return null;
    }

    /** Runs StartupActivity (with the given intent, or as the launcher) and returns what it opened. */
    public static Intent start(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(StartupActivity.class, intent).setup();
        return next();
    }

    /** StartupActivity -> MainActivity, as a user opening the app sees it. */
    public static MainActivity main() throws InterruptedException {
        Intent next = start(null);
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the start did not open MainActivity: " + next);
        }
        return open(MainActivity.class, next).get();
    }

    /** Signs in through the login form's own call (LoginViewModel.legacyLogin), then settles. */
    public static void signIn(String user, String password) throws InterruptedException {
        new LoginViewModel().legacyLogin(user, password, false, false);
        settle();
        if (!LoginRepository.INSTANCE.isLoggedIn()) {
            throw new AssertionError("sign-in of " + user + " failed");
        }
    }

    /** The device is on Wi-Fi with internet access (Robolectric's active network reports none). */
    public static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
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

    /**
     * Whether a TextView's text stands out from what lies behind it (the nearest solid background of
     * it or its parents, else the window's): a contrast ratio of at least 3, as a reader needs.
     */
    public static boolean readable(TextView text) {
        int back = Color.WHITE;
        for (View at = text; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) at.getBackground()).getColor()) > 0) {
                back = ((ColorDrawable) at.getBackground()).getColor();
                break;
            }
        }
        double a = Color.luminance(text.getCurrentTextColor()), b = Color.luminance(back);
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 3;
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
