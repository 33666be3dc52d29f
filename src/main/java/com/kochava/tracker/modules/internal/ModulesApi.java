package com.kochava.tracker.modules.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.module.internal.ModuleDetailsApi;

/**
 * Represents all available modules within the system.
 */
@AnyThread
public interface ModulesApi
{
    /**
     * Get all the registered modules.
     *
     * @return All registered modules.
     */
    @NonNull JsonArrayApi getModules();

    /**
     * Retrieve a comma separated list of module capabilities.
     *
     * @return The comma separated list.
     */
    @NonNull String getCapabilities();

    /**
     * Registers the wrapper details.
     *
     * @param wrapperDetails Details about the wrapper.
     */
    void registerWrapper(@NonNull ModuleDetailsApi wrapperDetails);

    /**
     * Registers the core details.
     */
    void registerCore();

    /**
     * Registers the tracker details.
     */
    void registerTracker();

    /**
     * Registers the engagement details.
     *
     * @param engagementModuleController The module controller.
     */
    void registerEngagement(@NonNull EngagementControllerApi engagementModuleController);

    /**
     * Registers the legacy referrer details.
     */
    void registerLegacyReferrer();

    /**
     * Registers the datapoint network details.
     */
    void registerDatapointNetwork();

    /**
     * Registers the R8 Config details.
     */
    void registerR8Config();

    /**
     * Registers the events details.
     *
     * @param eventsControllerApi The module controller.
     */
    void registerEvents(@NonNull EventsControllerApi eventsControllerApi);

    /**
     * Resets the modules controller.
     */
    void reset();

    /**
     * If the wrapper details have been set.
     *
     * @return {@code true} if the wrapper details have been set.
     */
    boolean isWrapperRegistered();

    /**
     * If the core details have been set.
     *
     * @return {@code true} if the core details have been set.
     */
    boolean isCoreRegistered();

    /**
     * If the tracker details have been set.
     *
     * @return {@code true} if the tracker details have been set.
     */
    boolean isTrackerRegistered();

    /**
     * If the engagement details have been set.
     *
     * @return {@code true} if the engagement details have been set.
     */
    boolean isEngagementRegistered();

    /**
     * If the events module details have been set.
     *
     * @return {@code true} if the events details have been set.
     */
    boolean isEventsRegistered();

    /**
     * If the legacy referrer details have been set.
     *
     * @return {@code true} if the legacy referrer details have been set.
     */
    boolean isLegacyReferrerRegistered();

    /**
     * If the datapoint network details have been set.
     *
     * @return {@code true} if the datapoint network details have been set.
     */
    boolean isDatapointNetworkRegistered();

    /**
     * If the R8 Config details have been set.
     *
     * @return {@code true} if the R8 Config details have been set.
     */
    boolean isR8ConfigRegistered();
}
