/*
 * Checks by class name, through reflection, whether the Samsung install referrer client is present
 * in the app, and supplies the trace message for when it is not.
 */
package com.kochava.tracker.store.samsung.internal;

import androidx.annotation.AnyThread;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.ReflectionUtil;
import com.kochava.tracker.log.internal.Logger;

/**
 * Helpers for the Samsung store
 */
@AnyThread
public final class SamsungUtil
{
	public static final ClassLoggerApi log = Logger.getInstance().buildClassLogger("Tracker", "SamsungUtil");

	/**
	 * Only looks the class up by name and never calls into it, so this works when the library is
	 * absent.
	 */
	public static boolean isReferrerSupported()
	{
		return ReflectionUtil.isClassExists("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient");
	}

	public static void logReferrerUnsupported()
	{
		log.trace("Samsung Install Referrer library is missing from the app, will not attempt to collect install referrer");
	}
}
