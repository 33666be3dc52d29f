package com.kochava.tracker.modules.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.attribution.InstallAttributionApi;

/**
 * Represents the tracker module.
 */
@AnyThread
public interface TrackerControllerApi extends ModuleControllerApi
{
    /**
     * Starts the tracker.
     */
    void start();

    /**
     * Shutdown the tracker.
     *
     * @param isRemoteShutdownEnabled If remote shutdown should be enabled.
     */
    void shutdown(boolean isRemoteShutdownEnabled);

    /**
     * Retrieves the device id that is being used for this install.
     *
     * @return The install device id.
     */
    @NonNull String getDeviceId();

    /**
     * Retrieves up to date install attribution.
     *
     * @return The install attribution.
     */
    @NonNull InstallAttributionApi getInstallAttribution();
}
