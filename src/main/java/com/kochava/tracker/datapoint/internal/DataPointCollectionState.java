/*
 * The app and device state data points read at the time a payload is filled: package, app
 * version, install and update times, OS version, device model and manufacturer, locale, time zone
 * and screen size. Gathered only once init allows gathering.
 */
package com.kochava.tracker.datapoint.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.AppUtil;
import com.kochava.core.util.internal.TimeUtil;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps no state of its own and is not synchronized. Each fill reads its values fresh from the
 * Context, Build, Locale and TimeZone, so a change of locale or time zone shows up in the next
 * payload.
 */
@AnyThread
public final class DataPointCollectionState
        extends DataPointCollection
{
    @Override
    @WorkerThread
    public void retrieveDataPoints(@NonNull final Context context, @NonNull final com.kochava.tracker.payload.internal.PayloadMetadataApi payloadMetadata,
                                   final boolean eventNameAllowed, final boolean gatherAllowed,
                                   @NonNull final List<String> customIdAllowList, @NonNull final List<String> datapointDenyList,
                                   @NonNull final List<String> privacyProfileDatapointDenyList, @NonNull final List<String> identityLinkDenyList,
                                   @NonNull final JsonObjectApi data, @NonNull final JsonObjectApi envelope)
    {
        // The package name is the only state data point written before the gatherAllowed check, so
        // it is present even in payloads filled without gathering.
        put(data, "package", context.getPackageName(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Returning here leaves every other state data point out of the payload.
        if (!gatherAllowed) {
            return;
        }
        try {
            // Flags 0 requests only the basic PackageInfo, which already holds versionName.
            // getPackageInfo throws the checked NameNotFoundException, which the Throwable catch
            // also covers.
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            put(data, "app_version", info.versionName, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        } catch (final Throwable ignored) {
            // The package is always present; a failing lookup leaves the version out.
        }
        put(data, "installed_date", TimeUtil.millisToSeconds(AppUtil.getInstallTime(context)), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(data, "updated_date", TimeUtil.millisToSeconds(AppUtil.getUpdateTime(context)), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Prefixes the release string, so release "14" becomes "Android 14".
        put(data, "os_version", "Android " + Build.VERSION.RELEASE, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Model and brand joined by a dash, so model "M1" with brand "B" gives "M1-B".
        put(data, "device", Build.MODEL + "-" + Build.BRAND, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(data, "manufacturer", Build.MANUFACTURER, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Locale.toString joins language and country with an underscore, for example "en_US".
        put(data, "locale", Locale.getDefault().toString(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // The time zone ID, for example "America/New_York", not an offset.
        put(data, "timezone", TimeZone.getDefault().getID(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Display metrics from the resources follow the current configuration, so width and height
        // swap with the orientation.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        put(data, "screen_width", metrics.widthPixels, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(data, "screen_height", metrics.heightPixels, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
    }
}
