/*
 * The Amazon advertising id is kept by Fire OS in the secure settings; it is supported on Amazon
 * devices only. Supplies the trace message for when it is not.
 */
package com.kochava.tracker.store.amazon.internal;

import android.content.Context;
import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.log.internal.Logger;

@AnyThread
public final class AmazonUtil
{
	public static final ClassLoggerApi log = Logger.getInstance().buildClassLogger("Tracker", "AmazonUtil");

	public static boolean isAdvertisingIdSupported(@NonNull final Context context)
	{
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static void logAdvertisingIdUnsupported()
	{
		log.trace("Amazon Advertising ID is not available on this device, will not attempt to collect the advertising id");
	}
}
