/*
 * Defines the read-only view of how a tracker instance was built. Controller and JobParams
 * consumers read it instead of the concrete class, so they see only getters. The shown
 * implementation keeps every value fixed after construction, so repeated calls return the same
 * answers. The two boolean queries combine in getInputAppGuid: the instant app guid is used only
 * when instant apps are enabled and this launch is an instant app. Nullable getters cover inputs
 * that may be absent, while the rest are required at build time.
 */
package com.kochava.tracker.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.module.internal.ModuleDetailsApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;

import org.jetbrains.annotations.Contract;

/**
 * Holds the current state of the instance of the Tracker as it was built, including the user inputs.
 */
@AnyThread
public interface InstanceStateApi {

    /**
     * The context supplied at build time. Controller passes it to Profile.build and Modules.build
     * and exposes it through its own getContext.
     */
    @Contract(pure = true)
    @NonNull Context getContext();

    /**
     * Gets this launch's app guid.  If Instant Apps have been enabled and this is an instant app,
     * returns the input instant app guid, otherwise the input full app guid.
     *
     * @return The app guid being used if present.
     */
    @Contract(pure = true)
    @Nullable String getInputAppGuid();

    /**
     * Reads the input app guid for the full app.  If the value is not present, returns null.
     *
     * @return The full app guid if present, otherwise null.
     */
    @Contract(pure = true)
    @Nullable String getInputFullAppGuid();

    /**
     * Reads the input app guid for the instant app.  If the value is not present, returns null.
     *
     * @return The instant app guid if present, otherwise null.
     */
    @Contract(pure = true)
    @Nullable String getInputInstantAppGuid();

    /**
     * Reads the input partner name, if any.  If the value is not present, returns null.
     *
     * @return The partner name if present, otherwise null.
     */
    @Contract(pure = true)
    @Nullable String getInputPartnerName();

    /**
     * Gets this instance of the Tracker's instance id.
     *
     * @return The instance's id.
     */
    @Contract(pure = true)
    @NonNull String getInstanceId();

    /**
     * Gets the platform in use for this instance of the Tracker.
     *
     * @return The platform for this instance of the Tracker.
     */
    @NonNull String getPlatform();

    /**
     * Gets the build date of the SDK in use.
     *
     * @return The build date of the SDK in use.
     */
    @Contract(pure = true)
    @NonNull String getSdkBuildDate();

    /**
     * Gets the version of the SDK in use.
     *
     * @return The version of the SDK in use.
     */
    @Contract(pure = true)
    @NonNull String getSdkVersion();

    /**
     * Gets the realtime millis of the construction of the Tracker instance.
     *
     * @return The realtime millis of the construction of the Tracker instance.
     */
    @Contract(pure = true)
    long getStartRealtimeMillis();

    /**
     * Gets the time millis of the construction of the Tracker instance.
     *
     * @return The time millis of the construction of the Tracker instance.
     */
    @Contract(pure = true)
    long getStartTimeMillis();

    /**
     * Gets the task manager used by the Tracker instance.
     *
     * @return The task manager used by the Tracker instance.
     */
    @Contract(pure = true)
    @NonNull TaskManagerApi getTaskManager();

    /**
     * Gets the wrapper module details if an SDK wrapper is loaded.
     * @return The wrapper module details if an SDK wrapper is loaded.
     */
    @Nullable ModuleDetailsApi getWrapperModuleDetails();

    /**
     * Gets if this launch is an instant app.
     *
     * @return {@code true} if this launch is an instant app.
     */
    boolean isInstantApp();

    /**
     * Gets if instant apps has been enabled, by means of the input instant app guid.
     *
     * @return {@code true} if instant apps has been enabled.
     */
    boolean isInstantAppsEnabled();
}
