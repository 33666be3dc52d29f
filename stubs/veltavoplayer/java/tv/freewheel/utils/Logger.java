/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): see
 * tv.freewheel.ad.AdManager for what the stand-in does.
 */
package tv.freewheel.utils;

/** The SDK's log threshold (android.util.Log priorities); the stand-in logs at or above it. */
public final class Logger {
    private static int level = android.util.Log.WARN;

    private Logger() {}

    public static void setLogLevel(int logLevel) { level = logLevel; }

    public static int getLogLevel() { return level; }

    static void log(int priority, String message) {
        if (priority >= level) android.util.Log.println(priority, "FreeWheel", message);
    }

    public static void w(String message) { log(android.util.Log.WARN, message); }
}
