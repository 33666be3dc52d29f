package app.analytics;

import com.bt.tv.common.reporting.Log;

import java.io.IOException;

/**
 * Core logging: while started, the process's log (which carries the native library's lines,
 * tag NativeC) is written to a Core log file in the log directory by logcat.
 */
public class LogController {

    public static final String TAG = LogController.class.getSimpleName();
    private static Process logcat;

    public static synchronized void start() {
        if (logcat != null) {
            return;
        }
        final String path = ConfigUtils.getCoreLogFilePath();
        try {
            logcat = new ProcessBuilder("logcat", "-v", "time", "-f", path).redirectErrorStream(true).start();
            Log.d(TAG, "Core logging to " + path);
        } catch (IOException e) {
            Log.e(TAG, "Cannot start core logging", e);
        }
    }

    public static synchronized void stop() {
        if (logcat != null) {
            logcat.destroy();
            logcat = null;
            Log.d(TAG, "Core logging stopped");
        }
    }
}
