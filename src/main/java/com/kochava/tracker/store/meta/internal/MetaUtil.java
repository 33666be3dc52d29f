/*
 * The Meta attribution id and install referrer are read from the content providers of the Meta
 * apps installed on the device: each is supported only when such a provider is there. Supplies
 * the trace messages for when they are not.
 */
package com.kochava.tracker.store.meta.internal;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrer;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrerApi;

/**
 * Static helpers. isProviderPresent decides support from a provider authority; getAttributionId
 * queries the attribution id provider, while getReferrer queries the authorities passed in as
 * sources.
 */
@AnyThread
public final class MetaUtil
{
	public static final ClassLoggerApi log = Logger.getInstance().buildClassLogger("Tracker", "MetaUtil");

	@NonNull
	private static final String ATTRIBUTION_ID_AUTHORITY = "com.facebook.katana.provider.AttributionIdProvider";
	@NonNull
	private static final String INSTALL_REFERRER_AUTHORITY = "com.facebook.katana.provider.InstallReferrerProvider";

	/**
	 * Support means the package manager resolves a content provider for the authority. Any
	 * Throwable, including one from the package manager, counts as not present.
	 */
	private static boolean isProviderPresent(@NonNull final Context context, @NonNull final String authority)
	{
		try {
			return context.getPackageManager().resolveContentProvider(authority, 0) != null;
		} catch (final Throwable ignored) {
			return false;
		}
	}

	public static boolean isAttributionIdSupported(@NonNull final Context context)
	{
		return isProviderPresent(context, ATTRIBUTION_ID_AUTHORITY);
	}

	public static void logAttributionIdUnsupported()
	{
		log.trace("No Meta app provides an attribution id on this device, will not attempt to collect it");
	}

	public static boolean isReferrerSupported(@NonNull final Context context)
	{
		return isProviderPresent(context, INSTALL_REFERRER_AUTHORITY);
	}

	public static void logReferrerUnsupported()
	{
		log.trace("No Meta app provides an install referrer on this device, will not attempt to collect it");
	}

	@Nullable
	@WorkerThread
	public static String getAttributionId(@NonNull final Context context)
	{
		// A null cursor or an empty result gives null. The try-with-resources block closes a
		// non-null cursor on every way out.
		try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + ATTRIBUTION_ID_AUTHORITY),
				new String[]{"aid"}, null, null, null)) {
			if (cursor == null || !cursor.moveToFirst()) {
				return null;
			}
			return cursor.getString(cursor.getColumnIndex("aid"));
		}
	}

	@NonNull
	@WorkerThread
	public static MetaReferrerApi getReferrer(@NonNull final Context context, @NonNull final String[] sources, @NonNull final String appId)
	{
		for (final String source : sources) {
			final Uri uri = Uri.parse("content://" + source + "/" + appId);
			try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"install_referrer", "is_ct", "actual_timestamp"}, null, null, null)) {
				if (cursor == null || !cursor.moveToFirst()) {
					continue;
				}
				// Only install_referrer and actual_timestamp are read from the first row. The
				// recorded source is the authority that answered.
				return MetaReferrer.buildSuccess(source,
						cursor.getString(cursor.getColumnIndex("install_referrer")),
						cursor.getLong(cursor.getColumnIndex("actual_timestamp")));
			} catch (final Throwable ignored) {
				// The next source is tried.
			}
		}
		// Reached when no source yields a row, including when sources is empty. The result has
		// status unavailable.
		return MetaReferrer.buildFailure();
	}
}
