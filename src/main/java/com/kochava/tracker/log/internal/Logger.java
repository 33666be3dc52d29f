/*
 * Holds one process-wide logger, built lazily on first request, plus static helpers that format
 * common failure messages for a caller-supplied class logger. Only getInstance touches the shared
 * instance, creating it under a lock. The helpers never use that instance; they only build the
 * text and choose the level. The unknown-exception helpers write a state line and then the
 * throwable, so each exception produces two log entries.
 */
package com.kochava.tracker.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.log.internal.LoggerApi;

/**
 * A global static logger.
 */
@AnyThread
public final class Logger
{
    /**
     * Monitor used only by getInstance to serialise the first build of the shared logger.
     */
    @NonNull
    public static final Object lock = new Object();
    /**
     * Public and mutable, so other code can set or clear it; whenever it is null, the next
     * getInstance call builds a fresh one.
     */
    @Nullable
    public static volatile LoggerApi instance;

    //region Instance
    // Exposes the logger instance
    @NonNull
    public static LoggerApi getInstance()
    {
        LoggerApi result = instance;
        if (result == null) {
            synchronized (lock) {
                // Checked again after taking the lock because another thread may have built the
                // logger while this one waited, and building again would replace that instance.
                result = instance;
                if (result == null) {
                    result = com.kochava.core.log.internal.Logger.build();
                    instance = result;
                }
            }
        }

        return result;
    }
    //endregion

    //region Wrapper Helpers
    /**
     * Outputs standardized log messages for invalid parameters.
     *
     * @param logger        The class log.
     * @param methodName    The public method name.
     * @param parameterName The name of the parameter that failed.
     * @param reason        The reason why it failed, or {@code null} for unknown.
     */
    public static void errorInvalidParameter(
            @NonNull final ClassLoggerApi logger,
            @NonNull final String methodName,
            @NonNull final String parameterName,
            @Nullable final String reason)
    {
        // For example, methodName "start", parameterName "value" and reason "too long" give "start
        // failure, parameter 'value' is invalid too long"; a null reason drops both the trailing
        // space and the text.
        final String logMessage = methodName + " failure, parameter '" + parameterName + "' is invalid";
        logger.error(reason != null ? logMessage + " " + reason : logMessage);
    }

    /**
     * Outputs standardized log messages for invalid parameters.
     *
     * @param logger        The class log.
     * @param methodName    The public method name.
     * @param parameterName The name of the parameter that failed.
     * @param reason        The reason why it failed, or {@code null} for unknown.
     */
    public static void warnInvalidParameter(
            @NonNull final ClassLoggerApi logger,
            @NonNull final String methodName,
            @NonNull final String parameterName,
            @Nullable final String reason)
    {
        final String logMessage = methodName + " failure, parameter '" + parameterName + "' is invalid";
        // Same message shape as errorInvalidParameter, only written at warn level.
        logger.warn(reason != null ? logMessage + " " + reason : logMessage);
    }

    /**
     * Outputs standardized log messages for debug diagnostic.
     *
     * @param logger  The class log.
     * @param message The diagnostic message.
     */
    public static void debugDiagnostic(
            @NonNull final ClassLoggerApi logger,
            @NonNull final String message)
    {
        // Both diagnostic helpers add this same prefix, so debug and info diagnostics share one
        // recognisable form.
        logger.debug("Kochava Diagnostic - " + message);
    }

    /**
     * Outputs standardized log messages for informational diagnostic.
     *
     * @param logger  The class log.
     * @param message The diagnostic message.
     */
    public static void infoDiagnostic(
            @NonNull final ClassLoggerApi logger,
            @NonNull final String message)
    {
        logger.info("Kochava Diagnostic - " + message);
    }

    /**
     * Outputs standardized log messages for truncated parameters.
     *
     * @param maxLength     The maximum string length.
     * @param logger        The class log.
     * @param methodName    The public method name.
     * @param parameterName The name of the parameter that failed.
     */
    public static void warnTruncatedParameter(
            final int maxLength,
            @NonNull final ClassLoggerApi logger,
            @NonNull final String methodName,
            @NonNull final String parameterName)
    {
        // Only reports the truncation; the string itself is not shortened here, so the caller must
        // cut it to maxLength.
        logger.warn(methodName + " parameter '" + parameterName + "' exceeds maximum length of " + maxLength
                + " and will be truncated");
    }

    /**
     * Outputs standardized log messages for an invalid state.
     * <p>
     * Use this over a warn/error invalid parameter when the parameter is
     * valid by itself, but invalid in combination with another parameter or
     * in the current state of the program.
     *
     * @param logger      The class log.
     * @param methodName  The public method name.
     * @param description The reason why it failed.
     */
    public static void warnInvalidState(
            @NonNull final ClassLoggerApi logger,
            @NonNull final String methodName,
            @NonNull final String description)
    {
        // Unlike the invalid-parameter helpers there is no null case: the description is always
        // appended after "failure, ".
        logger.warn(methodName + " failure, " + description);
    }

    /**
     * Outputs standardized log messages for an invalid state.
     * <p>
     * Use this over a warn/error invalid parameter when the parameter is
     * valid by itself, but invalid in combination with another parameter or
     * in the current state of the program.
     *
     * @param logger      The class log.
     * @param methodName  The public method name.
     * @param description The reason why it failed.
     */
    public static void errorInvalidState(
            @NonNull final ClassLoggerApi logger,
            @NonNull final String methodName,
            @NonNull final String description)
    {
        // Error-level twin of warnInvalidState, producing the identical "methodName failure,
        // description" text.
        logger.error(methodName + " failure, " + description);
    }

    /**
     * Logs the throwable as a warning.
     *
     * @param logger     The class log.
     * @param methodName The public method name.
     * @param throwable  The throwable error.
     */
    public static void warnUnknownException(@NonNull final ClassLoggerApi logger,
                                            @NonNull final String methodName,
                                            @NonNull final Throwable throwable)
    {
        // Writes the fixed "unknown exception occurred" line first and the throwable second, so
        // the two entries appear in that order.
        warnInvalidState(logger,
                         methodName,
                         "unknown exception occurred");

        // Passes the throwable object rather than its message, leaving its formatting to the class
        // logger.
        logger.warn(throwable);
    }

    /**
     * Logs the throwable as an error.
     *
     * @param logger     The class log.
     * @param methodName The public method name.
     * @param throwable  The throwable error.
     */
    public static void errorUnknownException(@NonNull final ClassLoggerApi logger,
                                             @NonNull final String methodName,
                                             @NonNull final Throwable throwable)
    {
        errorInvalidState(logger,
                          methodName,
                          "unknown exception occurred");

        // Same ordering as warnUnknownException, with both entries at error level.
        logger.error(throwable);
    }
    //endregion
}
