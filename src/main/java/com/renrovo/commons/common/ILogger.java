package com.renrovo.commons.common;

/**
 * Logger of the framework; getLogger gives a child logger named after the object.
 */
public interface ILogger {
    ILogger getLogger(Object owner);

    void verbose(String what);

    void d(String tag, String what);

    void d(String what);

    void debug(String what);

    void info(String what);

    void warning(String what);

    void error(String what);

    void fail(String what);
}
