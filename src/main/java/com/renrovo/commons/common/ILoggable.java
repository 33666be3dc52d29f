package com.renrovo.commons.common;

/**
 * Object that takes the logger to write to.
 */
public interface ILoggable {
    void setLogger(ILogger logger);
}
