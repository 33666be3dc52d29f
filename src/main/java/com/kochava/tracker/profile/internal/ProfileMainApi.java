/*
 * Declares the main profile store: first-start time and start count, a last-launch instant-app
 * flag, device ID values, and nullable device ID and app GUID overrides, each as get/set pairs. It
 * extends ProfileSubApi, so implementers also supply load and shutdown.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface ProfileMainApi
        extends ProfileSubApi
{
    // Core.

    long getFirstStartTimeMillis();

    void setFirstStartTimeMillis( long firstStartTimeMillis );

    boolean isFirstStart();

    long getStartCount();

    void setStartCount( long startCount );

    boolean isLastLaunchInstantApp();

    void setLastLaunchInstantApp( boolean isLastLaunchInstantApp );


    // Device ID.

    @NonNull String getResolvedDeviceId();

    @NonNull String getDeviceId();

    void setDeviceId( @NonNull String deviceId );

    @NonNull String getDeviceIdOriginal();

    void setDeviceIdOriginal( @NonNull String deviceIdOriginal );

    void generateDeviceId( boolean forceRegenerate );


    // Device ID Override

    @Nullable String getDeviceIdOverride();

    void setDeviceIdOverride( @Nullable String deviceIdOverride );


    // App GUID Override

    @Nullable String getAppGuidOverride();

    void setAppGuidOverride( @Nullable String appGuidOverride );
}
