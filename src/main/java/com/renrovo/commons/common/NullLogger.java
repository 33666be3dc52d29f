/*
 * A do-nothing ILogger shared through one static instance, so callers can always hold a logger
 * without null checks.
 */
package com.renrovo.commons.common;

public class NullLogger implements ILogger {

    /**
     * Private, so that instance is the only object.
     */
    private NullLogger() {
    }

    static public final ILogger instance = new NullLogger();

    @Override
    public ILogger getLogger(Object owner) {
        // Returns itself, so child loggers discard messages too.
        return this;
    }

    @Override
    public void verbose(String what) {
    }

    @Override
    public void d(String tag, String what) {
    }

    @Override
    public void d(String what) {
    }

    @Override
    public void debug(String what) {
    }

    @Override
    public void info(String what) {
    }

    @Override
    public void warning(String what) {
    }

    @Override
    public void error(String what) {
    }

    @Override
    public void fail(String what) {
    }

}
