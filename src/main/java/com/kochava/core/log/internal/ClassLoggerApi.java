/*
 * Declares the per-class logging calls. Each of the five levels (trace, debug, info, warn and
 * error) has the same six calls. One takes a free-form object. The other five take structured
 * details: a method name, a parameter name and value, a failure reason, an earlier length, or a
 * throwable. Instances come from LoggerApi.buildClassLogger, which passes the owning logger, a
 * module tag and a class tag to ClassLogger.build. Callers never pass tags on each call.
 * Implementations must accept calls from any thread.
 */
package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface ClassLoggerApi
{
	/**
	 * Only the free-form variants take a nullable argument. Every structured variant requires
	 * non-null names, and paramValueString is the one nullable detail.
	 */
	void debug(@Nullable Object obj);
	
	void debugDiagnostic(@NonNull String methodName);
	
	void debugInvalidParameter(
			@NonNull String methodName,
			@NonNull String paramName,
			@Nullable String paramValueString
	);
	
	void debugInvalidState(@NonNull String methodName, @NonNull String failureReason);
	
	/**
	 * The truncated variants take a plain int length instead of the text itself, so callers can
	 * report the size without passing the value.
	 */
	void debugTruncatedParameter(@NonNull String methodName, @NonNull String paramName, int previousLength);
	
	void debugUnknownException(@NonNull String methodName, @NonNull Throwable throwable);
	
	void error(@Nullable Object obj);
	
	void errorDiagnostic(@NonNull String methodName);
	
	void errorInvalidParameter(
			@NonNull String methodName,
			@NonNull String paramName,
			@Nullable String paramValueString
	);
	
	void errorInvalidState(@NonNull String methodName, @NonNull String failureReason);
	
	void errorTruncatedParameter(@NonNull String methodName, @NonNull String paramName, int previousLength);
	
	void errorUnknownException(@NonNull String methodName, @NonNull Throwable throwable);
	
	void info(@Nullable Object obj);
	
	void infoDiagnostic(@NonNull String methodName);
	
	void infoInvalidParameter(
			@NonNull String methodName,
			@NonNull String paramName,
			@Nullable String paramValueString
	);
	
	void infoInvalidState(@NonNull String methodName, @NonNull String failureReason);
	
	void infoTruncatedParameter(@NonNull String methodName, @NonNull String paramName, int previousLength);
	
	void infoUnknownException(@NonNull String methodName, @NonNull Throwable throwable);
	
	void trace(@Nullable Object obj);
	
	void traceDiagnostic(@NonNull String methodName);
	
	void traceInvalidParameter(
			@NonNull String methodName,
			@NonNull String paramName,
			@Nullable String paramValueString
	);
	
	void traceInvalidState(@NonNull String methodName, @NonNull String failureReason);
	
	void traceTruncatedParameter(@NonNull String methodName, @NonNull String paramName, int previousLength);
	
	void traceUnknownException(@NonNull String methodName, @NonNull Throwable throwable);
	
	void warn(@Nullable Object obj);
	
	void warnDiagnostic(@NonNull String methodName);
	
	void warnInvalidParameter(
			@NonNull String methodName,
			@NonNull String paramName,
			@Nullable String paramValueString
	);
	
	void warnInvalidState(@NonNull String methodName, @NonNull String failureReason);
	
	void warnTruncatedParameter(@NonNull String methodName, @NonNull String paramName, int previousLength);
	
	void warnUnknownException(@NonNull String methodName, @NonNull Throwable throwable);
}
