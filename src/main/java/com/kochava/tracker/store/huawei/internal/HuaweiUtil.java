/*
 * Checks by class name, through reflection, whether the Huawei libraries are is present in the app, and supplies the
 * trace messages for when they are not.
 */
package com.kochava.tracker.store.huawei.internal;

import androidx.annotation.AnyThread;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.ReflectionUtil;
import com.kochava.tracker.log.internal.Logger;

@AnyThread
public final class HuaweiUtil
{
	public static final ClassLoggerApi log = Logger.getInstance().buildClassLogger("Tracker", "HuaweiUtil");

	public static boolean isReferrerSupported()
	{
		return ReflectionUtil.isClassExists("com.huawei.hms.ads.installreferrer.api.InstallReferrerClient");
	}

	public static void logReferrerUnsupported()
	{
		log.trace("Huawei Install Referrer library is missing from the app, will not attempt to collect install referrer");
	}

	public static boolean isAdvertisingIdSupported()
	{
		return ReflectionUtil.isClassExists("com.huawei.hms.ads.identifier.AdvertisingIdClient");
	}

	public static void logAdvertisingIdUnsupported()
	{
		log.trace("Huawei Advertising ID library is missing from the app, will not attempt to collect the advertising id");
	}
}
