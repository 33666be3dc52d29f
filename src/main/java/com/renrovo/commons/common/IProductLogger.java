/*
 * Adds per-tag log providers, direct delivery, and a bucket with a separate delivery call to the
 * message-building methods.
 */
package com.renrovo.commons.common;

public interface IProductLogger extends ILogMessageProvider {

    void registerLogProvider(String tag, ILogProvider provider);

    void deliverLog(LoggingLevel level, String tag, String message, String key);
    void addOnBucket(LoggingLevel level, String tag, String message, String key);
    void deliverLogFromBucket();

    void setLoggingSettingsLevel(String tagSubstringTrack);
}
