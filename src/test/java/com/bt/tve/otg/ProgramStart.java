package com.bt.tve.otg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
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

import com.bt.btsport.R;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.login.LoginViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        return start(null);
    }

    /** Starts the activity an intent names (built by the program) and lets it settle. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /**
     * Waits, up to about 30 s of real time, for the work of the program's, the engine's or the
     * servers' threads, running what they post to the main thread (the clock stands still).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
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
        // a user who has seen the search intro (SearchFeatureHighlightFragment), which a first tap dismisses
        app.build.PreferenceStore.getInstance().setBoolean("SEARCH_INTRO_SHOWN", true);
        Intent next = start(null);
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the start did not open MainActivity: " + next);
        }
        return open(MainActivity.class, next).get();
    }

    /** Signs in through the login form's own call (LoginViewModel.legacyLogin), then settles. */
    public static void signIn(String user, String password) throws InterruptedException {
        new LoginViewModel().legacyLogin(user, password, false, false);
        await(() -> LoginRepository.INSTANCE.isLoggedIn()); // the session opens off the main thread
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

    /** The device is on mobile data with internet access, as onWifi sets Wi-Fi. */
    public static void onMobile() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), mobile);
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
     * Whether a shown TextView's text stands out from what lies behind it (the solid backgrounds
     * drawn before it of its parents and of the views covering its middle, laid over the window's
     * white, or over the player's video where it covers the text's middle: dark, as a device shows
     * it under the player's views): a contrast ratio of at least 3, as a reader needs.
     */
    public static boolean readable(TextView text) {
        int[] back = {Color.WHITE};
        if (!text.isShown()) {
            return false;
        }
        behind(text.getRootView(), text, bounds(text), back);
        double a = Color.luminance(over(text.getCurrentTextColor(), back[0])), b = Color.luminance(back[0]);
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 3;
    }

    /** Lays the solid backgrounds behind the text over one another, in drawing order, up to the text. */
    private static boolean behind(View view, View text, Rect at, int[] back) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getId() == R.id.videoview && bounds(view).contains(at.centerX(), at.centerY())) {
            back[0] = Color.BLACK;
        }
        if (view.getBackground() instanceof ColorDrawable && (holds(view, text) || bounds(view).contains(at.centerX(), at.centerY()))) {
            back[0] = over(((ColorDrawable) view.getBackground()).getColor(), back[0]);
        }
        if (view == text) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (behind(((ViewGroup) view).getChildAt(i), text, at, back)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean holds(View view, View text) {
        for (View at = text; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == view) {
                return true;
            }
        }
        return false;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A colour drawn over an opaque one. */
    private static int over(int top, int under) {
        float a = Color.alpha(top) / 255f;
        return Color.rgb(Math.round(Color.red(top) * a + Color.red(under) * (1 - a)),
                Math.round(Color.green(top) * a + Color.green(under) * (1 - a)),
                Math.round(Color.blue(top) * a + Color.blue(under) * (1 - a)));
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
