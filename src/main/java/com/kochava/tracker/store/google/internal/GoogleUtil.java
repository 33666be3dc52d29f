/*
 * Checks by class name, through reflection, whether the Google Play services libraries are is present in the app, and supplies the
 * trace messages for when they are not.
 */
package com.kochava.tracker.store.google.internal;

import androidx.annotation.AnyThread;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.ReflectionUtil;
import com.kochava.tracker.log.internal.Logger;

@AnyThread
public final class GoogleUtil
{
	public static final ClassLoggerApi log = Logger.getInstance().buildClassLogger("Tracker", "GoogleUtil");

	public static boolean isReferrerSupported()
	{
		return ReflectionUtil.isClassExists("com.android.installreferrer.api.InstallReferrerClient");
	}

	public static void logReferrerUnsupported()
	{
		log.trace("Google Install Referrer library is missing from the app, will not attempt to collect install referrer");
	}

	public static boolean isAdvertisingIdSupported()
	{
		return ReflectionUtil.isClassExists("com.google.android.gms.ads.identifier.AdvertisingIdClient");
	}

	public static void logAdvertisingIdUnsupported()
	{
		log.trace("Google Advertising ID library is missing from the app, will not attempt to collect the advertising id");
	}

	public static boolean isAppSetIdSupported()
	{
		return ReflectionUtil.isClassExists("com.google.android.gms.appset.AppSet");
	}

	public static void logAppSetIdUnsupported()
	{
		log.trace("Google App Set ID library is missing from the app, will not attempt to collect the app set id");
	}
}
