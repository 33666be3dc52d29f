/*
 * Sends log lines to the Android system log through Log.println. Each tag gets this logger's own
 * tag as a prefix, and a stack trace is appended when a cause is given. One shared instance is
 * used, and its tag and level fields are public and mutable. The level is read only by isLoggable,
 * so callers such as LogFacade must check it before calling the log methods, which print without
 * checking.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AndroidLogger implements LogBackend {

    public static final AndroidLogger INSTANCE = new AndroidLogger();
    public String tag = "unknown";
    /**
     * The threshold starts at WARN, so debug and verbose lines are rejected until setLevel lowers
     * it.
     */
    public int level = android.util.Log.WARN;

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    public static String appendStackTrace(final String value, final Throwable throwable) {
        return value + "\n" + stackTraceToString(throwable);
    }

    public static String stackTraceToString(final Throwable throwable) {
        if (throwable == null) {
            // A null cause adds nothing after the newline, so the message still ends with a line
            // break.
            return "";
        }

        final StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    @Override
    public void logErrorWithCause(final String tag, final String value, final Throwable throwable) {
        printLineWithCause(android.util.Log.ERROR, tag, value, throwable);
    }

    @Override
    public void logWarn(final String tag, final String value) {
        printLine(android.util.Log.WARN, tag, value);
    }

    @Override
    public void logError(final String tag, final String value) {
        printLine(android.util.Log.ERROR, tag, value);
    }

    @Override
    public void logVerbose(final String tag, final String value) {
        printLine(android.util.Log.VERBOSE, tag, value);
    }

    @Override
    public void logWarnWithCause(final String tag, final String value, final Throwable throwable) {
        printLineWithCause(android.util.Log.WARN, tag, value, throwable);
    }

    @Override
    public void logWtf(final String tag, final String value) {
        // Both wtf variants print at ERROR, not ASSERT.
        printLine(android.util.Log.ERROR, tag, value);
    }

    @Override
    public void logWtfWithCause(final String tag, final String value, final Throwable throwable) {
        printLineWithCause(android.util.Log.ERROR, tag, value, throwable);
    }

    @Override
    public void logDebug(final String tag, final String value) {
        printLine(android.util.Log.DEBUG, tag, value);
    }

    @Override
    public void logDebugWithCause(final String tag, final String value, final Throwable throwable) {
        printLineWithCause(android.util.Log.DEBUG, tag, value, throwable);
    }

    @Override
    public boolean isLoggable(final int level) {
        // Accepts levels at or above the threshold: with WARN set, ERROR passes and DEBUG does
        // not.
        return this.level <= level;
    }

    @Override
    public void setLevel(final int level) {
        this.level = level;
    }

    public final void printLine(final int level, final String tag, final String value) {
        android.util.Log.println(level, prefixTag(tag), value);
    }

    public final void printLineWithCause(
            final int level,
            final String tag,
            final String value,
            final Throwable throwable) {
        android.util.Log.println(level, prefixTag(tag), appendStackTrace(value, throwable));
    }

    public final String prefixTag(final String tag) {
        // With the default tag, a caller tag Foo becomes "unknown:Foo". A null tag field leaves
        // the caller's tag unchanged.
        return this.tag != null ? this.tag + ":" + tag : tag;
    }
}
