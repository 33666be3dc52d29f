package app.assetdetails;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.tve.otg.ProgramStart;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Small UI steps the details/search tests take on top of ProgramStart (a user's taps and waits). */
public final class Screen {

    private Screen() {
    }

    /** Lets time pass on the main clock (debounces, posted delays), then settles. */
    public static void wait(int millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        ProgramStart.settle();
    }

    /** Lays a list out on a phone-sized screen, so its rows exist as the user sees them. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row of a list at a position (after laying the list out). */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The visible views of a type under a view, in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    /** The nearest view of a type holding v (the tile a text belongs to). */
    public static <T extends View> T ancestor(View v, Class<T> type) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (type.isInstance(at)) {
                return type.cast(at);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " holds " + v);
    }

    /** The texts under root once its lists are laid out. */
    public static List<String> shown(View root) {
        for (RecyclerView list : all(root, RecyclerView.class)) {
            if (list.getAdapter() != null) {
                laidOut(list);
            }
        }
        return ProgramStart.texts(root);
    }

    /** Taps a text the way a user does: the nearest view holding it that reacts to a tap gets the click. */
    public static void tap(View root, String text) throws InterruptedException {
        shown(root);
        View v = withText(root, text);
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.hasOnClickListeners()) {
                at.performClick();
                ProgramStart.settle();
                return;
            }
        }
        throw new AssertionError("nothing reacts to a tap on '" + text + "'");
    }

    /** A finger put down and lifted at the middle of a view, through the window (it reaches what lies on top there). */
    public static void press(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        press(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger put down and lifted at a place of a window. */
    public static void press(View window, float x, float y) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's tap at the middle of a view, then 100 ms. */
    public static void finger(View view) throws InterruptedException {
        press(view);
        wait(100);
    }

    /** A finger's tap at the middle of a view, then a frame. */
    public static void touch(View view) throws InterruptedException {
        press(view);
        app.guide.TvGuideTest.frame();
    }

    /** A finger's slow drag along a view's middle row, through the window, from 90 % to 10 % of its width. */
    public static void swipeLeft(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f, x0 = at[0] + view.getWidth() * 0.9f, x1 = at[0] + view.getWidth() * 0.1f;
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x1, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2050, MotionEvent.ACTION_UP, x1, y, 0));
        wait(100);
    }

    /** Saves the activity's window as a device shows it (native graphics) to target/NAME.png. */
    public static void png(Activity activity, String name) throws Exception {
        png(activity.getWindow().getDecorView(), name);
    }

    /** Saves a window (a dialog's, say) as a device shows it (native graphics) to target/NAME.png, and gives the picture. */
    public static Bitmap png(View screen, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** The shown fragment of a type in an activity (dialogs included). */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity.getSupportFragmentManager().getFragments());
    }

    /** The first visible view under root holding this text (a user's tap target). */
    public static View withText(View root, String text) {
        for (View v : all(root, android.widget.TextView.class)) {
            if (text.contentEquals(((android.widget.TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no view shows '" + text + "' in " + ProgramStart.texts(root));
    }
}
