/*
 * Maps the six log levels to and from the integers 2 through 7, and to display strings. NONE is 7
 * and TRACE is 2, so a higher number keeps fewer messages. Text is parsed by the core Logger's
 * string reader and then this enum's integer mapping. The string form comes from passing the
 * integer back to the core Logger.
 */
package com.kochava.tracker.log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.Logger;

import org.jetbrains.annotations.Contract;

/**
 * The level of a given log message.
 */
@AnyThread
public enum LogLevel
{
    /**
     * Will prevent all log messages.
     */
    NONE,

    /**
     * Includes error only.
     */
    ERROR,

    /**
     * Includes warnings and errors.
     */
    WARN,

    /**
     * This is the default log level and includes informational, warnings, and errors.
     */
    INFO,

    /**
     * Includes debugging messages, informational, warnings, and errors.
     */
    DEBUG,

    /**
     * Includes every single log message.
     */
    TRACE;

    /**
     * Converts a {@link android.util.Log} level value into a {@link LogLevel}.
     * <p>
     * Any unrecognized value will become {@link LogLevel#INFO}.
     *
     * @param level The numeric log level, 2 (trace) through 7 (none).
     * @return The {@link LogLevel} that corresponds to the level number.
     */
    @NonNull
    public static LogLevel fromLevel(int level)
    {
        // Integers outside 2 to 7, such as 0 or 8, fall to the default and become INFO, the same
        // level that 4 maps to.
        switch (level) {
            case 7:
                return NONE;
            case 6:
                return ERROR;
            case 5:
                return WARN;
            case 4:
                return INFO;
            case 3:
                return DEBUG;
            case 2:
                return TRACE;
            default:
                return INFO;
        }
    }

    /**
     * Reads a log level from a {@link String} value.
     * <p>
     * Any unrecognized level number will become {@link LogLevel#INFO}.
     *
     * @param value The string value to parse.
     * @return The {@link LogLevel} that corresponds to the value.
     */
    @NonNull
    public static LogLevel fromString(@NonNull final String value)
    {
        // The core logger turns the text into an integer first, so any text it maps to a number
        // outside 2 to 7 ends up as INFO through fromLevel.
        return fromLevel(Logger.fromString(value));
    }

    /**
     * Converts a {@link LogLevel} value into a {@link android.util.Log} level value.
     *
     * @return The numeric log level, 2 (trace) through 7 (none).
     */
    @Contract(pure = true)
    public final int toLevel()
    {
        // Inverse of fromLevel: for every constant x, fromLevel(x.toLevel()) returns x, and the
        // default branch is never reached with the six constants declared here.
        switch (this) {
            case NONE:
                return 7;
            case ERROR:
                return 6;
            case WARN:
                return 5;
            case INFO:
                return 4;
            case DEBUG:
                return 3;
            case TRACE:
                return 2;
            default:
                return 4;
        }
    }

    /**
     * Returns a {@link String} representation of the log level.
     *
     * @return The name of the log level.
     */
    @NonNull
    @Override
    public final String toString()
    {
        // The returned name comes from the core logger's rendering of the integer, not from the
        // enum constant's own name.
        return Logger.fromLevel(toLevel(), true);
    }
}
