package com.renrovo.commons.common;

/**
 * Destination of the product logger's entries, one method per category.
 */
public interface ILogProvider {
    void logError(String classFrom, String message, LoggingLevel level);

    void logDebug(String classFrom, String message, LoggingLevel level);

    void logInfo(String classFrom, String message, LoggingLevel level);

    void logVerbose(String classFrom, String message, LoggingLevel level);

    void logWarning(String classFrom, String message, LoggingLevel level);
}
