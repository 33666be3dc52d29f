package com.velnodex.util;

import android.util.Log;

/**
 * SDK logging. Debug messages carry a category bit and are written only when that bit is set in
 * {@link #DEBUG_FLAGS}; warnings and errors are always written.
 */
public class YoLog
{
	/** Enabled debug categories (bit mask), set through the session properties. */
	public static int DEBUG_FLAGS = 0;

	public static void d(int flag, String tag, String message)
	{
		if ((DEBUG_FLAGS & flag) != 0)
		{
			Log.d(tag, message);
		}
	}

	/**
	 * Info message of a category; written only when that bit is set in {@link #DEBUG_FLAGS}.
	 */
	public static void i(int flag, String tag, String message)
	{
		if ((DEBUG_FLAGS & flag) != 0)
		{
			Log.i(tag, message);
		}
	}

	public static void w(String tag, String message)
	{
		Log.w(tag, message);
	}

	public static void e(String tag, String message)
	{
		Log.e(tag, message);
	}

	public static void e(String tag, String message, Throwable throwable)
	{
		Log.e(tag, message, throwable);
	}
}
