/*
 * Wraps android.util.Log so each message goes to logcat, to an appended log file, or nowhere.
 * initialiseIfNeeded makes that choice once from ConfigUtils, and console mode wins over file
 * mode. Every per-level method funnels into splitAndLog, which drops messages until enabled() or
 * initialise() has set LOGS_ON. It then writes whole messages to the file while a writer is open,
 * and otherwise splits long messages into logcat-sized chunks. jniLog maps numeric native levels
 * onto the same methods.
 */
package com.bt.tv.common.reporting;

import android.os.Looper;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;
import app.analytics.ConfigUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Log {

    private static final int LOGCAT_MAX_LENGTH = 4000;
    /**
     * Non-null only while file logging is active; splitAndLog uses that to choose the file over
     * logcat.
     */
    private static BufferedWriter mLogRedirectWriter;
    /**
     * Tri-state: null means undecided. While it is null every message is dropped, because only
     * enabled() and initialise() run the decision.
     */
    private static Boolean LOGS_ON;
    private static SimpleDateFormat mLogDateFormatter;

    /**
     * Always false, so console output depends only on ConfigUtils.isConsoleLoggingEnabled().
     */
    public static boolean isLoggingBuild() {
        return false;
    }

    private static BufferedWriter createLogWriter() throws IOException {
        final File file = new File(ConfigUtils.getLogFilePath());

        // The file is opened in append mode and created if absent; createNewFile is true only when
        // it did not exist. During first start-up this Log.v is dropped, because LOGS_ON is still
        // null at this point.
        if (file.createNewFile()) {
            Log.v("Log", "Log created:" + file.getAbsolutePath());
        }
        return new BufferedWriter(new FileWriter(file, true));
    }

    public static void d(String tag, String msg) {
        splitAndLog(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        splitAndLog(android.util.Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        splitAndLog(android.util.Log.ERROR, tag, msg, t);
    }

    public static boolean enabled() {
        initialiseIfNeeded();

        // Safe to unbox, since every branch of initialiseIfNeeded leaves LOGS_ON non-null.
        return LOGS_ON;
    }

    public static void i(String tag, String msg) {
        splitAndLog(android.util.Log.INFO, tag, msg, null);
    }

    public static void initialise() {
        // chance to initialise before any logging is called
        initialiseIfNeeded();
    }

    private static void initialiseIfNeeded() {
        // Runs once; later calls return as soon as LOGS_ON is set.
        if (LOGS_ON != null) {
            return;
        }

        if (isLoggingBuild() || ConfigUtils.isConsoleLoggingEnabled()) {
            android.util.Log.v("Log", "Logging to console");
            // Closes any writer already open, so splitAndLog routes to logcat rather than the
            // file.
            stopLoggingToFile();
            LOGS_ON = true;
        } else if (ConfigUtils.isFileLoggingEnabled()) {
            android.util.Log.v("Log", "Redirecting log to file");
            startLoggingToFile();
        } else {
            LOGS_ON = false;
        }
    }

    public static void jniLog(int level, String message, String filename) {
        // Levels 1 to 4 map to debug, info, warn and error, and any other level is ignored.
        // Error-level native messages are also sent to analytics with the source file name.
        switch (level) {
            case 1:
                Log.d("NativeC", message);
                break;
            case 2:
                Log.i("NativeC", message);
                break;
            case 3:
                Log.w("NativeC", message);
                break;
            case 4:
                Log.e("NativeC", message);
                AnalyticsHub.INSTANCE.trackEventDetail(AnalyticsEvent.INTERNAL_INFO, message, filename);
                break;
        }
    }

    private static void logToConsole(int level, String tag, String msg, Throwable t) {
        // The tag gets -UI on the main thread and -BG elsewhere; for example, tag Player on a
        // worker thread becomes Player-BG.
        String threadTag = tag + (Looper.getMainLooper() == Looper.myLooper() ? "-UI" : "-BG");
        // Only the error level hands the throwable to logcat; println at the other levels drops
        // it.
        if (level == android.util.Log.ERROR) {
            android.util.Log.e(threadTag, msg, t);
        } else {
            android.util.Log.println(level, threadTag, msg);
        }
    }

    private static void logToFile(int level, String tag, String msg, Throwable t) {
        try {
            // Writes one tab-separated line of level letter, timestamp, tag and message, then the
            // stack trace if there is one. It flushes after each entry so the entry reaches the
            // file at once.
            String logString = String.format("%1s\t%2s\t%3s\t%4s",
                    getLogLabel(level),
                    mLogDateFormatter.format(new Date()),
                    tag,
                    msg);

            mLogRedirectWriter.append(logString);
            mLogRedirectWriter.newLine();
            if (t != null) {
                mLogRedirectWriter.append(android.util.Log.getStackTraceString(t));
                mLogRedirectWriter.newLine();
            }
            mLogRedirectWriter.flush();

        } catch (IOException ex) {
            // Write failures are reported to logcat only; the writer stays open and later entries
            // are still attempted.
            android.util.Log.e("Log", "Failed to write to log", ex);
        }
    }

    public static void restartLoggingToFile() {
        // Does nothing unless a file writer is open; otherwise it reopens the file from the
        // current ConfigUtils.getLogFilePath().
        if (mLogRedirectWriter != null) {
            stopLoggingToFile();
            startLoggingToFile();
        }
    }

    private static void splitAndLog(int level, String tag, String msg, Throwable t) {
        // Messages are dropped while LOGS_ON is null or false.
        if (LOGS_ON != null && LOGS_ON) {
            if (mLogRedirectWriter != null) {
                // The file gets the whole message unsplit; only logcat has the length limit.
                logToFile(level, tag, msg, t);
            } else if (msg.length() > LOGCAT_MAX_LENGTH) {
                // The chunk count rounds up. A 9000-character message gives ceil(2.25) = 3, logged
                // after a header line as characters 0-4000, 4000-8000 and 8000-9000. The throwable
                // goes with the header and with each chunk.
                double n = Math.ceil(msg.length() / (float) LOGCAT_MAX_LENGTH);
                logToConsole(level, tag, String.format(Locale.UK, "Message split into %.0f chunks", n), t);

                for (int i = 0; i < n; i++) {
                    int max = (i + 1) * LOGCAT_MAX_LENGTH;

                    logToConsole(level, tag, max >= msg.length()
                            ? msg.substring(i * LOGCAT_MAX_LENGTH)
                            : msg.substring(i * LOGCAT_MAX_LENGTH, max), t);
                }
            } else {
                logToConsole(level, tag, msg, t);
            }
        }
    }

    private static void startLoggingToFile() {
        try {
            // LOGS_ON becomes true only after the writer opens. If opening fails, logging is
            // switched off entirely rather than falling back to logcat.
            mLogRedirectWriter = createLogWriter();
            LOGS_ON = true;
            // logToFile relies on this formatter, and it runs only while a writer exists.
            mLogDateFormatter = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.UK);
        } catch (IOException ex) {
            android.util.Log.e("Log", "Failed to write to logs - disabling output", ex);
            LOGS_ON = false;
        }
    }

    /**
     * Leaves LOGS_ON unchanged, so if it was true, later messages go to logcat instead of the
     * file.
     */
    public static void stopLoggingToFile() {
        if (mLogRedirectWriter != null) {
            try {
                mLogRedirectWriter.close();

            } catch (IOException ex) {
                // Ignored; the writer is dropped regardless
            }
            // Cleared even when close fails, so the next start opens a fresh writer.
            mLogRedirectWriter = null;
        }
    }

    public static void v(String tag, String msg) {
        splitAndLog(android.util.Log.VERBOSE, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        splitAndLog(android.util.Log.WARN, tag, msg, null);
    }

    /**
     * Levels outside the five standard ones are labelled U.
     */
    private static String getLogLabel(int level) {
        switch (level) {
            case android.util.Log.VERBOSE:
                return "V";
            case android.util.Log.DEBUG:
                return "D";
            case android.util.Log.INFO:
                return "I";
            case android.util.Log.WARN:
                return "W";
            case android.util.Log.ERROR:
                return "E";
            default:
                return "U";
        }
    }
}
