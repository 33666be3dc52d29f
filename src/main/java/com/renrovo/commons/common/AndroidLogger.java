/*
 * Writes log lines to android.util.Log under one tag, prefixed with the owner's name in child
 * loggers. NONE silences every call but fail, NORMAL writes debug, info, warning and error, and
 * VERBOSE also writes verbose.
 */
package com.renrovo.commons.common;

import android.util.Log;

/**
 * ILogger on android.util.Log under a tag; the level decides which calls are written.
 */
public class AndroidLogger implements ILogger {
    public enum LoggingLevel {
        NONE, NORMAL, VERBOSE
    }

    private final String tag;
    private final LoggingLevel level;
    private final String prefix;

    public AndroidLogger(String tag, LoggingLevel level) {
        this(tag, level, "");
    }

    private AndroidLogger(String tag, LoggingLevel level, String prefix) {
        this.tag = tag;
        this.level = level;
        this.prefix = prefix;
    }

    @Override
    public ILogger getLogger(Object owner) {
        // A Class owner gives its own simple name, any other owner its class's simple name and
        // null an empty one, e.g. "Foo: "; the child keeps tag and level, and its prefix replaces
        // the parent's.
        String name = owner instanceof Class ? ((Class<?>) owner).getSimpleName()
                : owner == null ? "" : owner.getClass().getSimpleName();
        return new AndroidLogger(tag, level, name + ": ");
    }

    private boolean on() {
        return level != LoggingLevel.NONE;
    }

    @Override
    public void verbose(String what) {
        if (level == LoggingLevel.VERBOSE) {
            Log.v(tag, prefix + what);
        }
    }

    /**
     * Writes under the given tag instead of the logger's own, still with the prefix.
     */
    @Override
    public void d(String tag, String what) {
        if (on()) {
            Log.d(tag, prefix + what);
        }
    }

    @Override
    public void d(String what) {
        debug(what);
    }

    @Override
    public void debug(String what) {
        if (on()) {
            Log.d(tag, prefix + what);
        }
    }

    @Override
    public void info(String what) {
        if (on()) {
            Log.i(tag, prefix + what);
        }
    }

    @Override
    public void warning(String what) {
        if (on()) {
            Log.w(tag, prefix + what);
        }
    }

    @Override
    public void error(String what) {
        if (on()) {
            Log.e(tag, prefix + what);
        }
    }

    @Override
    public void fail(String what) {
        // Written at every level, NONE included.
        Log.wtf(tag, prefix + what);
    }
}
