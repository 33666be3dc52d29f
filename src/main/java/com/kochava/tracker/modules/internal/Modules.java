/*
 * The registry of the modules present in this build: their details go into the payloads as the
 * module list, and their capability numbers as the sdk capabilities string. The events module
 * gets the controller when it is registered; a module whose classes are not in the build (the
 * engagement module) is not registered.
 */
package com.kochava.tracker.modules.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.module.internal.ModuleDetails;
import com.kochava.core.module.internal.ModuleDetailsApi;
import com.kochava.tracker.events.Events;
import com.kochava.tracker.internal.SdkVersion;
import com.kochava.tracker.internal.SdkVersionApi;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each register method adds its module's details at most once, guarded by its flag until reset.
 * All members synchronize on the instance, so the list and the flags change together.
 */
@AnyThread
public final class Modules
        implements ModulesApi
{
    @NonNull
    private final Context context;
    /**
     * Kept in registration order. That order sets the order of the modules array and of the
     * capabilities string.
     */
    @NonNull
    private final List<ModuleDetailsApi> details = new ArrayList<>();
    /**
     * The engagement, legacy referrer, datapoint network and R8 flags are only ever set to false,
     * since their register methods do nothing.
     */
    private boolean wrapperRegistered = false;
    private boolean coreRegistered = false;
    private boolean trackerRegistered = false;
    private boolean engagementRegistered = false;
    private boolean eventsRegistered = false;
    private boolean legacyReferrerRegistered = false;
    private boolean datapointNetworkRegistered = false;
    private boolean r8ConfigRegistered = false;

    private Modules(@NonNull final Context context)
    {
        this.context = context;
    }

    @NonNull
    @Contract("_ -> new")
    public static ModulesApi build(@NonNull final Context context)
    {
        return new Modules(context);
    }

    /**
     * Each built-in module gets one capability number and the SDK version and build date. The
     * other two lists are empty.
     */
    @NonNull
    private static ModuleDetailsApi buildDetails(@NonNull final String name, final int capability)
    {
        final SdkVersionApi sdkVersion = SdkVersion.build();
        return ModuleDetails.build(name, sdkVersion.getVersion(), sdkVersion.getBuildDate(),
                Collections.singletonList(capability), Collections.emptyList(), Collections.emptyList());
    }

    @NonNull
    @Override
    public synchronized JsonArrayApi getModules()
    {
        final JsonArrayApi array = JsonArray.build();
        for (final ModuleDetailsApi module : details) {
            array.addJsonObject(module.toJson(), true);
        }
        return array;
    }

    @NonNull
    @Override
    public synchronized String getCapabilities()
    {
        // Joins every capability of every registered module with commas. For example, registering
        // core, tracker and events in that order gives "1,2,3", and a registered wrapper's
        // capabilities appear at its place in the list.
        final StringBuilder capabilities = new StringBuilder();
        for (final ModuleDetailsApi module : details) {
            for (final Integer capability : module.getCapabilities()) {
                if (capabilities.length() > 0) {
                    capabilities.append(',');
                }
                capabilities.append(capability);
            }
        }
        return capabilities.toString();
    }

    @Override
    public synchronized void registerWrapper(@NonNull final ModuleDetailsApi wrapperDetails)
    {
        // An invalid wrapper is ignored without setting the flag, so a later valid wrapper can
        // still register.
        if (wrapperRegistered || !wrapperDetails.isValid()) {
            return;
        }
        wrapperRegistered = true;
        details.add(wrapperDetails);
    }

    @Override
    public synchronized void registerCore()
    {
        if (coreRegistered) {
            return;
        }
        coreRegistered = true;
        details.add(buildDetails("KochavaCore", 1));
    }

    @Override
    public synchronized void registerTracker()
    {
        if (trackerRegistered) {
            return;
        }
        trackerRegistered = true;
        details.add(buildDetails("KochavaTracker", 2));
    }

    /**
     * Does nothing, so isEngagementRegistered stays false and no engagement details reach the
     * payloads.
     */
    @Override
    public synchronized void registerEngagement(@NonNull final EngagementControllerApi engagementModuleController)
    {
        // The engagement module's classes are not part of this build.
    }

    @Override
    public synchronized void registerLegacyReferrer()
    {
        // The legacy referrer receiver is not part of this build.
    }

    @Override
    public synchronized void registerDatapointNetwork()
    {
        // The network datapoint collection is looked up by class name; it is not part of this build.
    }

    @Override
    public synchronized void registerR8Config()
    {
        // No R8 configuration module in this build.
    }

    @Override
    public synchronized void registerEvents(@NonNull final EventsControllerApi eventsControllerApi)
    {
        if (eventsRegistered) {
            return;
        }
        eventsRegistered = true;
        details.add(buildDetails("KochavaEvents", 3));
        // Hands the controller to the Events singleton after its details are recorded. A repeated
        // call returns early above and leaves the first controller in place.
        Events.getInstance().setController(eventsControllerApi);
    }

    @Override
    public synchronized void reset()
    {
        // The events controller is cleared only if one was handed over. After the flags are
        // cleared below, every module can register again.
        if (eventsRegistered) {
            Events.getInstance().setController(null);
        }
        details.clear();
        wrapperRegistered = false;
        coreRegistered = false;
        trackerRegistered = false;
        engagementRegistered = false;
        eventsRegistered = false;
        legacyReferrerRegistered = false;
        datapointNetworkRegistered = false;
        r8ConfigRegistered = false;
    }

    @Override public synchronized boolean isWrapperRegistered() { return wrapperRegistered; }
    @Override public synchronized boolean isCoreRegistered() { return coreRegistered; }
    @Override public synchronized boolean isTrackerRegistered() { return trackerRegistered; }
    @Override public synchronized boolean isEngagementRegistered() { return engagementRegistered; }
    @Override public synchronized boolean isEventsRegistered() { return eventsRegistered; }
    @Override public synchronized boolean isLegacyReferrerRegistered() { return legacyReferrerRegistered; }
    @Override public synchronized boolean isDatapointNetworkRegistered() { return datapointNetworkRegistered; }
    @Override public synchronized boolean isR8ConfigRegistered() { return r8ConfigRegistered; }
}
