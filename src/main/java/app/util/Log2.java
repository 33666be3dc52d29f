package app.util;

import android.util.Log;

/**
 * Logging of the ad-tracking SDK. Messages given with a category bit are written only when that
 * bit is set in {@link #flags}; debug, warn and error messages are always written.
 */
public final class Log2 {

    /** Enabled message categories (bit mask), set through the session settings. */
    public static int flags = 0;

    private Log2() {
    }

    public static void log(int category, String tag, String message) {
        if ((flags & category) != 0) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
