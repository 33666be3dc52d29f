/*
 * Implements the log-provider interface: each of the five level methods builds a line of the form
 * LEVEL | message from the call's level and message, while the event argument takes no part.
 */
package com.renrovo.core;

import com.renrovo.commons.common.ILogProvider;
import com.renrovo.commons.common.LoggingLevel;

public class LogCatProductLogger implements ILogProvider {

    @Override
    public void logError(String event, String message, LoggingLevel level) {
        // The level's text is passed as createMessage's second parameter, so the word shown before
        // the bar is the level in upper case, such as ERROR | timeout.
        createMessage(message, level.toString());
    }

    @Override
    public void logInfo(String event, String message, LoggingLevel level) {
        createMessage(message, level.toString());
    }

    @Override
    public void logWarning(String event, String message, LoggingLevel level) {
        createMessage(message, level.toString());
    }

    @Override
    public void logDebug(String event, String message, LoggingLevel level) {
        createMessage(message, level.toString());
    }

    @Override
    public void logVerbose(String event, String message, LoggingLevel level) {
        createMessage(message, level.toString());
    }

    private String createMessage(String message, String event) {
        return event.toUpperCase() + " | " + message ;
    }

}
