/*
 * Filters log calls by a minimum level, prints the calls that pass through LogItem, and hands each
 * printed item to an optional listener. The level, the listener and a force-logging flag that is
 * read on first use are volatile fields, so any thread can read or change them. log copies the
 * level and the listener into locals before using them.
 */
package com.kochava.core.log.internal;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class Logger implements LoggerApi
{
	public static final int TRACE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
	/**
	 * NONE sits one above ERROR, so as a threshold it suppresses every level from TRACE to ERROR.
	 */
	public static final int NONE = 7;
	
	public volatile int logLevel = INFO;
	/**
	 * Set by the first log call. Until then, forceLogging holds no meaningful value.
	 */
	public volatile boolean forceLoggingChecked = false;
	public volatile boolean forceLogging = false;
	public volatile LogListener logListener = null;
	
	private Logger() {}
	
	@Contract(" -> new")
	@NonNull
	public static LoggerApi build()
	{
		return new Logger();
	}
	
	@NonNull
	public static String fromLevel(@IntRange(from = TRACE, to = NONE) final int level, final boolean longFormat)
	{
		switch (level) {
			case TRACE:
				return longFormat ? "Trace" : "T";
			
			case DEBUG:
				return longFormat ? "Debug" : "D";
			
			case WARN:
				return longFormat ? "Warn" : "W";
			
			case ERROR:
				return longFormat ? "Error" : "E";
			
			case NONE:
				return longFormat ? "None" : "N";
			
			case INFO:
			default:
				return longFormat ? "Info" : "I";
		}
	}
	
	@IntRange(from = TRACE, to = NONE)
	public static int fromString(@NonNull final String logLevel)
	{
		if ("NONE".equalsIgnoreCase(logLevel) ||
			"NEVER".equalsIgnoreCase(logLevel) ||
			"N".equalsIgnoreCase(logLevel)) {
			return NONE;
		}
		
		if ("ERROR".equalsIgnoreCase(logLevel) || "E".equalsIgnoreCase(logLevel)) {
			return ERROR;
		}
		
		if ("WARN".equalsIgnoreCase(logLevel) || "W".equalsIgnoreCase(logLevel)) {
			return WARN;
		}
		
		if ("INFO".equalsIgnoreCase(logLevel) || "I".equalsIgnoreCase(logLevel)) {
			return INFO;
		}
		
		if ("DEBUG".equalsIgnoreCase(logLevel) || "D".equalsIgnoreCase(logLevel)) {
			return DEBUG;
		}
		
		if ("TRACE".equalsIgnoreCase(logLevel) ||
			"VERBOSE".equalsIgnoreCase(logLevel) ||
			"T".equalsIgnoreCase(logLevel) ||
			"V".equalsIgnoreCase(logLevel)) {
			return TRACE;
		}
		
		return INFO;
	}
	
	@Contract("_, _ -> new")
	@NonNull
	@Override
	public ClassLoggerApi buildClassLogger(
			@NonNull @Size(max = 13L) final String moduleTag,
			@NonNull final String classTag)
	{
		return ClassLogger.build(this, moduleTag, classTag);
	}
	
	@Contract(pure = true)
	@IntRange(from = Logger.TRACE, to = Logger.NONE)
	@Override
	public int getLogLevel()
	{
		return logLevel;
	}
	
	@Override
	public void log(
			@IntRange(from = Logger.TRACE, to = Logger.ERROR) final int level,
			@NonNull @Size(max = 13L) final String moduleTag,
			@NonNull final String classTag,
			@Nullable final Object obj)
	{
		// Reading the volatile level once keeps the filter consistent if another thread calls
		// setLogLevel during this call.
		final int localLogLevel = logLevel;
		
		// The force logging flag is read from the system only once.
		// NOTE: Force logging can be turned on using the following:  adb shell setprop log.tag.kochava.forcelogging V
		if (!forceLoggingChecked) {
			forceLogging = Log.isLoggable("kochava.forcelogging", Log.VERBOSE);
			forceLoggingChecked = true;
		}
		
		// With force logging on, every call is printed regardless of the threshold. Otherwise a
		// call below the threshold is dropped: with logLevel WARN (5), an INFO (4) call returns
		// here while an ERROR (6) call is printed.
		if (!forceLogging) {
			if (level == NONE || (localLogLevel > level)) {
				return;
			}
		}
		
		final LogItem logItem = LogItem.build(level, "KVA", moduleTag, classTag, obj);
		logItem.print();
		
		// Copying the listener to a local means a concurrent removeLogListener cannot null the
		// field between the check and the call. Listener exceptions are discarded so they never
		// reach the code that is logging.
		final LogListener logListener = this.logListener;
		if (logListener != null) {
			try {
				logListener.onLog(logItem);
			} catch (final Throwable ignore) {
			}
		}
	}
	
	@Override
	public void removeLogListener()
	{
		logListener = null;
	}
	
	@Override
	public void reset()
	{
		logLevel = INFO;
		logListener = null;
	}
	
	@Override
	public void setLogLevel(@IntRange(from = Logger.TRACE, to = Logger.NONE) final int logLevel)
	{
		this.logLevel = logLevel;
	}
	
	@Override
	public void setLogListener(@NonNull final LogListener logListener)
	{
		this.logListener = logListener;
	}
}
