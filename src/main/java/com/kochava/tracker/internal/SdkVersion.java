/*
 * Holds an optional wrapper name, version and build date next to fixed SDK version and build-date
 * values, and merges them into the strings and module details reported through SdkVersionApi.
 * Every method is synchronized on the instance, so each one reads the wrapper fields together
 * under one lock. Wrapper values only add to the output, and reset brings every result back to the
 * bare SDK values.
 */
package com.kochava.tracker.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.module.internal.ModuleDetails;
import com.kochava.core.module.internal.ModuleDetailsApi;
import com.kochava.core.util.internal.TimeUtil;

import java.util.Collections;
import java.util.Date;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class SdkVersion
        implements SdkVersionApi
{
    @Nullable public String wrapperName = null;
    @Nullable public String wrapperVersion = null;
    @Nullable public String wrapperBuildDate = null;

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static SdkVersionApi build()
    {
        return new SdkVersion();
    }

    private SdkVersion() {}

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized String getVersion()
    {
        final String r;

        // The wrapper suffix needs both name and version. For example, name "Plugin" with version
        // "2.0" gives "AndroidTracker 5.1.0 (Plugin 2.0)", while a name alone adds nothing.
        if (wrapperName != null && wrapperVersion != null) {
            r = "AndroidTracker 5.1.0 (" + wrapperName + " " + wrapperVersion + ")";
        } else {
            r = "AndroidTracker 5.1.0";
        }
        return r;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized String getBuildDate()
    {
        final String r;
        // The SDK build date is a fixed epoch-millisecond value formatted as ISO 8601 text.
        r = TimeUtil.formatDateIso8601(new Date(1693493818980L));

        // The wrapper build date is appended whenever it is set, even when no wrapper name or
        // version is set.
        if (wrapperBuildDate == null) {
            return r;
        }

        return r + " (" + wrapperBuildDate + ")";
    }

    @Nullable
    @Override
    public synchronized String getWrapperName()
    {
        return wrapperName;
    }

    @Override
    public synchronized void setWrapperName(@Nullable final String value)
    {
        this.wrapperName = value;
    }

    @Nullable
    @Override
    public synchronized String getWrapperVersion()
    {
        return wrapperVersion;
    }

    @Override
    public synchronized void setWrapperVersion(@Nullable final String value)
    {
        this.wrapperVersion = value;
    }

    @Nullable
    @Override
    public synchronized String getWrapperBuildDate()
    {
        return wrapperBuildDate;
    }

    @Override
    public synchronized void setWrapperBuildDate(@Nullable final String value)
    {
        wrapperBuildDate = value;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized ModuleDetailsApi getWrapperModuleDetails()
    {
        final ModuleDetailsApi r;

        // Valid details need both name and version. A missing build date becomes an empty string,
        // and the three lists are always empty.
        if (wrapperName == null || wrapperVersion == null) {
            r = ModuleDetails.buildInvalid();
        } else {
            r = ModuleDetails.build(
                    wrapperName,
                    wrapperVersion,
                    wrapperBuildDate == null ? "" : wrapperBuildDate,
                    Collections.emptyList(),
                    Collections.emptyList(),
                    Collections.emptyList()
            );
        }

        return r;
    }

    @Override
    public synchronized void reset()
    {
        wrapperName = null;
        wrapperVersion = null;
        wrapperBuildDate = null;
    }
}
