/*
 * Contract for a logger. It offers getting and setting the level threshold, which may be NONE, and
 * a single listener slot. It also covers reset, class-logger creation, and the log entry point,
 * whose level must lie between TRACE and ERROR.
 */
package com.kochava.core.log.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface LoggerApi
{
	@Contract("_, _ -> new")
	@NonNull
	ClassLoggerApi buildClassLogger(
			@NonNull @Size(max = 13L) String moduleTag,
			@NonNull String classTag);
	
	@IntRange(from = Logger.TRACE, to = Logger.NONE)
	int getLogLevel();
	
	void log(
			@IntRange(from = Logger.TRACE, to = Logger.ERROR) int level,
			@NonNull @Size(max = 13L) String moduleTag,
			@NonNull String classTag,
			@Nullable Object obj);
	
	void removeLogListener();
	
	void reset();
	
	void setLogLevel(@IntRange(from = Logger.TRACE, to = Logger.NONE) int logLevel);
	
	void setLogListener(@NonNull LogListener logListener);
}
