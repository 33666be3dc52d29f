/*
 * ClassLoggerApi bound to one logger, module tag and class tag: each call is handed to the logger
 * at its level, the structured calls as one line naming the method and the problem.
 */
package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import org.jetbrains.annotations.Contract;

/**
 * Apart from three final references set once, the class holds no state. Each of the thirty level
 * methods is a single call to logger.log, in five blocks of six, one block per level, so any
 * filtering or thread safety of the output rests with the LoggerApi.
 */
@AnyThread
public final class ClassLogger
        implements ClassLoggerApi
{
    /**
     * Every message goes here, and this class never checks the level itself.
     */
    @NonNull
    private final LoggerApi logger;
    /**
     * Passed unchanged on every call as the first tag argument, with classTag as the second.
     */
    @NonNull
    private final String moduleTag;
    @NonNull
    private final String classTag;

    private ClassLogger(@NonNull final LoggerApi logger, @NonNull final String moduleTag, @NonNull final String classTag)
    {
        this.logger = logger;
        this.moduleTag = moduleTag;
        this.classTag = classTag;
    }

    @NonNull
    @Contract("_, _, _ -> new")
    public static ClassLoggerApi build(@NonNull final LoggerApi logger, @NonNull @Size(max = 13L) final String moduleTag, @NonNull final String classTag)
    {
        return new ClassLogger(logger, moduleTag, classTag);
    }

    @NonNull
    private static String invalidParameter(@NonNull final String methodName, @NonNull final String paramName, @Nullable final String paramValueString)
    {
        // For example, ("setUrl", "url", "abc") gives "setUrl: Invalid parameter url (abc)". A
        // null value drops the parenthesised part, giving "setUrl: Invalid parameter url".
        return methodName + ": Invalid parameter " + paramName + (paramValueString != null ? " (" + paramValueString + ")" : "");
    }

    @NonNull
    private static String invalidState(@NonNull final String methodName, @NonNull final String failureReason)
    {
        // For example, ("start", "not loaded") gives "start: Invalid state, not loaded".
        return methodName + ": Invalid state, " + failureReason;
    }

    @NonNull
    private static String truncatedParameter(@NonNull final String methodName, @NonNull final String paramName, final int previousLength)
    {
        // For example, ("setId", "id", 300) gives "setId: Parameter id was truncated from a length
        // of 300". Only the old length is reported, not the new one.
        return methodName + ": Parameter " + paramName + " was truncated from a length of " + previousLength;
    }

    @NonNull
    private static String unknownException(@NonNull final String methodName, @NonNull final Throwable throwable)
    {
        // String concatenation uses the throwable's toString, normally its class name and message,
        // so no stack trace is logged.
        return methodName + ": Unknown exception, " + throwable;
    }

    @Override
    public void trace(@Nullable final Object obj)
    {
        // The plain variants pass obj through untouched, so null is allowed and turning it into
        // text is left to the logger.
        logger.log(Logger.TRACE, moduleTag, classTag, obj);
    }

    @Override
    public void traceDiagnostic(@NonNull final String methodName)
    {
        // The Diagnostic variants log only the method name, with no extra wording.
        logger.log(Logger.TRACE, moduleTag, classTag, methodName);
    }

    @Override
    public void traceInvalidParameter(@NonNull final String methodName, @NonNull final String paramName, @Nullable final String paramValueString)
    {
        logger.log(Logger.TRACE, moduleTag, classTag, invalidParameter(methodName, paramName, paramValueString));
    }

    @Override
    public void traceInvalidState(@NonNull final String methodName, @NonNull final String failureReason)
    {
        logger.log(Logger.TRACE, moduleTag, classTag, invalidState(methodName, failureReason));
    }

    @Override
    public void traceTruncatedParameter(@NonNull final String methodName, @NonNull final String paramName, final int previousLength)
    {
        logger.log(Logger.TRACE, moduleTag, classTag, truncatedParameter(methodName, paramName, previousLength));
    }

    @Override
    public void traceUnknownException(@NonNull final String methodName, @NonNull final Throwable throwable)
    {
        logger.log(Logger.TRACE, moduleTag, classTag, unknownException(methodName, throwable));
    }

    @Override
    public void debug(@Nullable final Object obj)
    {
        // The debug block mirrors the trace block line for line. The message text of each variant
        // is identical at every level; only the level constant differs.
        logger.log(Logger.DEBUG, moduleTag, classTag, obj);
    }

    @Override
    public void debugDiagnostic(@NonNull final String methodName)
    {
        logger.log(Logger.DEBUG, moduleTag, classTag, methodName);
    }

    @Override
    public void debugInvalidParameter(@NonNull final String methodName, @NonNull final String paramName, @Nullable final String paramValueString)
    {
        logger.log(Logger.DEBUG, moduleTag, classTag, invalidParameter(methodName, paramName, paramValueString));
    }

    @Override
    public void debugInvalidState(@NonNull final String methodName, @NonNull final String failureReason)
    {
        logger.log(Logger.DEBUG, moduleTag, classTag, invalidState(methodName, failureReason));
    }

    @Override
    public void debugTruncatedParameter(@NonNull final String methodName, @NonNull final String paramName, final int previousLength)
    {
        logger.log(Logger.DEBUG, moduleTag, classTag, truncatedParameter(methodName, paramName, previousLength));
    }

    @Override
    public void debugUnknownException(@NonNull final String methodName, @NonNull final Throwable throwable)
    {
        logger.log(Logger.DEBUG, moduleTag, classTag, unknownException(methodName, throwable));
    }

    @Override
    public void info(@Nullable final Object obj)
    {
        // Same six shapes as the blocks above, at Logger.INFO.
        logger.log(Logger.INFO, moduleTag, classTag, obj);
    }

    @Override
    public void infoDiagnostic(@NonNull final String methodName)
    {
        logger.log(Logger.INFO, moduleTag, classTag, methodName);
    }

    @Override
    public void infoInvalidParameter(@NonNull final String methodName, @NonNull final String paramName, @Nullable final String paramValueString)
    {
        logger.log(Logger.INFO, moduleTag, classTag, invalidParameter(methodName, paramName, paramValueString));
    }

    @Override
    public void infoInvalidState(@NonNull final String methodName, @NonNull final String failureReason)
    {
        logger.log(Logger.INFO, moduleTag, classTag, invalidState(methodName, failureReason));
    }

    @Override
    public void infoTruncatedParameter(@NonNull final String methodName, @NonNull final String paramName, final int previousLength)
    {
        logger.log(Logger.INFO, moduleTag, classTag, truncatedParameter(methodName, paramName, previousLength));
    }

    @Override
    public void infoUnknownException(@NonNull final String methodName, @NonNull final Throwable throwable)
    {
        logger.log(Logger.INFO, moduleTag, classTag, unknownException(methodName, throwable));
    }

    @Override
    public void warn(@Nullable final Object obj)
    {
        // Same six shapes at Logger.WARN.
        logger.log(Logger.WARN, moduleTag, classTag, obj);
    }

    @Override
    public void warnDiagnostic(@NonNull final String methodName)
    {
        logger.log(Logger.WARN, moduleTag, classTag, methodName);
    }

    @Override
    public void warnInvalidParameter(@NonNull final String methodName, @NonNull final String paramName, @Nullable final String paramValueString)
    {
        logger.log(Logger.WARN, moduleTag, classTag, invalidParameter(methodName, paramName, paramValueString));
    }

    @Override
    public void warnInvalidState(@NonNull final String methodName, @NonNull final String failureReason)
    {
        logger.log(Logger.WARN, moduleTag, classTag, invalidState(methodName, failureReason));
    }

    @Override
    public void warnTruncatedParameter(@NonNull final String methodName, @NonNull final String paramName, final int previousLength)
    {
        logger.log(Logger.WARN, moduleTag, classTag, truncatedParameter(methodName, paramName, previousLength));
    }

    @Override
    public void warnUnknownException(@NonNull final String methodName, @NonNull final Throwable throwable)
    {
        logger.log(Logger.WARN, moduleTag, classTag, unknownException(methodName, throwable));
    }

    @Override
    public void error(@Nullable final Object obj)
    {
        // Same six shapes at Logger.ERROR, the last block.
        logger.log(Logger.ERROR, moduleTag, classTag, obj);
    }

    @Override
    public void errorDiagnostic(@NonNull final String methodName)
    {
        logger.log(Logger.ERROR, moduleTag, classTag, methodName);
    }

    @Override
    public void errorInvalidParameter(@NonNull final String methodName, @NonNull final String paramName, @Nullable final String paramValueString)
    {
        logger.log(Logger.ERROR, moduleTag, classTag, invalidParameter(methodName, paramName, paramValueString));
    }

    @Override
    public void errorInvalidState(@NonNull final String methodName, @NonNull final String failureReason)
    {
        logger.log(Logger.ERROR, moduleTag, classTag, invalidState(methodName, failureReason));
    }

    @Override
    public void errorTruncatedParameter(@NonNull final String methodName, @NonNull final String paramName, final int previousLength)
    {
        logger.log(Logger.ERROR, moduleTag, classTag, truncatedParameter(methodName, paramName, previousLength));
    }

    @Override
    public void errorUnknownException(@NonNull final String methodName, @NonNull final Throwable throwable)
    {
        // Like the other UnknownException variants, this passes only the built string, not the
        // throwable, so the logger cannot print a stack trace.
        logger.log(Logger.ERROR, moduleTag, classTag, unknownException(methodName, throwable));
    }
}
