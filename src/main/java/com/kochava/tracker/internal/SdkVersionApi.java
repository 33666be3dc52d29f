/*
 * Describes the SDK version source: fixed version and build-date strings, nullable getters and
 * setters for the wrapper's name, version and build date, the wrapper module details built from
 * them, and reset.
 */
package com.kochava.tracker.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.module.internal.ModuleDetailsApi;

@AnyThread
public interface SdkVersionApi
{
    @NonNull String getVersion();

    @NonNull String getBuildDate();

    @Nullable String getWrapperName();

    void setWrapperName(@Nullable String value);

    @Nullable String getWrapperVersion();

    void setWrapperVersion(@Nullable String value);

    @Nullable String getWrapperBuildDate();

    void setWrapperBuildDate(@Nullable String value);

    @NonNull ModuleDetailsApi getWrapperModuleDetails();

    void reset();
}
