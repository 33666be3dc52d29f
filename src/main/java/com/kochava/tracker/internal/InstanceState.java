/*
 * An immutable record of the inputs a tracker instance was built with: start times, context, app
 * guids, partner name, task manager, SDK details, instance id, platform and optional wrapper
 * module details. Every field is final and set once in the constructor, and most getters return a
 * field unchanged. Only two answers are derived: isInstantAppsEnabled, from whether an instant app
 * guid was given, and getInputAppGuid, which uses that answer and the instantApp flag to pick one
 * of the two guids. Controller reads it during construction and again in onProfileLoaded.
 */
package com.kochava.tracker.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.module.internal.ModuleDetailsApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InstanceState
        implements InstanceStateApi {

    /**
     * Passed by Controller to Profile.build. It is kept separately from startRealtimeMillis, and
     * the two are never compared here.
     */
    public final long startTimeMillis;
    public final long startRealtimeMillis;
    @NonNull
    public final Context context;
    @Nullable
    public final String inputFullAppGuid;
    /**
     * Whether this is null is the sole test for isInstantAppsEnabled, which in turn drives
     * getInputAppGuid and Controller's instant-app handling.
     */
    @Nullable
    public final String inputInstantAppGuid;
    @Nullable
    public final String inputPartnerName;
    @NonNull
    public final String instanceId;
    @NonNull
    public final String platform;
    @NonNull
    public final TaskManagerApi taskManager;
    /**
     * Controller registers a wrapper module only when this is non-null.
     */
    @Nullable
    public final ModuleDetailsApi wrapperModuleDetails;
    @NonNull
    public final String sdkVersion;
    @NonNull
    public final String sdkBuildDate;
    /**
     * Fixed for this launch; Controller compares it with the profile's last-launch flag and then
     * stores it there.
     */
    public final boolean instantApp;

    /**
     * Stores every argument as given, with no validation or defaulting.
     */
    public InstanceState(final long startTimeMillis,
                          final long startRealtimeMillis,
                          @NonNull final Context context,
                          @Nullable final String inputFullAppGuid,
                          @Nullable final String inputInstantAppGuid,
                          @Nullable final String inputPartnerName,
                          @NonNull final TaskManagerApi taskManager,
                          @NonNull final String sdkVersion,
                          @NonNull final String sdkBuildDate,
                          @NonNull final String instanceId,
                          final boolean instantApp,
                          @NonNull final String platform,
                          @Nullable final ModuleDetailsApi wrapperModuleDetails) {
        this.startTimeMillis = startTimeMillis;
        this.startRealtimeMillis = startRealtimeMillis;
        this.context = context;
        this.inputFullAppGuid = inputFullAppGuid;
        this.inputInstantAppGuid = inputInstantAppGuid;
        this.inputPartnerName = inputPartnerName;
        this.taskManager = taskManager;
        this.sdkVersion = sdkVersion;
        this.sdkBuildDate = sdkBuildDate;
        this.instanceId = instanceId;
        this.instantApp = instantApp;
        this.platform = platform;
        this.wrapperModuleDetails = wrapperModuleDetails;
    }

    /**
     * Several neighbouring String parameters share a type, so swapped arguments still compile. The
     * argument order must match the constructor exactly.
     */
    @Contract(pure = true, value = "_, _, _, _, _, _, _, _, _, _, _, _, _ -> new")
    @NonNull
    public static InstanceStateApi build(final long startTimeMillis,
                                         final long startRealtimeMillis,
                                         @NonNull final Context context,
                                         @Nullable final String inputFullAppGuid,
                                         @Nullable final String inputInstantAppGuid,
                                         @Nullable final String inputPartnerName,
                                         @NonNull final TaskManagerApi taskManager,
                                         @NonNull final String sdkVersion,
                                         @NonNull final String sdkBuildDate,
                                         @NonNull final String instanceId,
                                         final boolean instantApp,
                                         @NonNull final String platform,
                                         @Nullable final ModuleDetailsApi wrapperModuleDetails) {
        return new InstanceState(startTimeMillis,
                startRealtimeMillis,
                context,
                inputFullAppGuid,
                inputInstantAppGuid,
                inputPartnerName,
                taskManager,
                sdkVersion,
                sdkBuildDate,
                instanceId,
                instantApp,
                platform,
                wrapperModuleDetails);
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @Contract(pure = true)
    @Nullable
    @Override
    public String getInputAppGuid() {
        // Example: with an instant guid present and instantApp true, the instant guid is returned;
        // with instantApp false, the full guid is returned. With no instant guid, the full guid is
        // returned whatever instantApp says, and it may be null.
        return isInstantAppsEnabled() && isInstantApp() ? getInputInstantAppGuid() : getInputFullAppGuid();
    }

    @Contract(pure = true)
    @Nullable
    @Override
    public String getInputFullAppGuid() {
        return inputFullAppGuid;
    }

    @Contract(pure = true)
    @Nullable
    @Override
    public String getInputInstantAppGuid() {
        return inputInstantAppGuid;
    }

    @Contract(pure = true)
    @Nullable
    @Override
    public String getInputPartnerName() {
        return inputPartnerName;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public String getInstanceId() {
        return instanceId;
    }

    @NonNull
    @Override
    public String getPlatform() {
        return platform;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public String getSdkBuildDate() {
        return sdkBuildDate;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Contract(pure = true)
    @Override
    public long getStartRealtimeMillis() {
        return startRealtimeMillis;
    }

    @Contract(pure = true)
    @Override
    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public TaskManagerApi getTaskManager() {
        return taskManager;
    }

    @Nullable
    @Override
    public ModuleDetailsApi getWrapperModuleDetails() {
        return wrapperModuleDetails;
    }

    @Override
    public boolean isInstantApp() {
        return instantApp;
    }

    @Override
    public boolean isInstantAppsEnabled() {
        // Depends only on whether the instant guid is non-null; instantApp plays no part.
        return inputInstantAppGuid != null;
    }
}
