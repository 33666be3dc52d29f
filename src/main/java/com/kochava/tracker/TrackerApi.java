/*
 * The tracker's public API, as Tracker implements it: start with an app GUID or partner name,
 * shutdown, deeplinks, install attribution, identity links, custom values, consent, privacy
 * profiles, sleep, log level and advanced instructions.
 */
package com.kochava.tracker;

import android.content.Context;
import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;
import com.kochava.tracker.deeplinks.ProcessedDeeplinkListener;
import com.kochava.tracker.init.CompletedInitListener;
import com.kochava.tracker.log.LogLevel;

@AnyThread
public interface TrackerApi
{
    void augmentDeferredDeeplinkPrefetch(@NonNull String name, @Nullable String value);

    void enableInstantApps(@NonNull String instantAppGuid);

    void executeAdvancedInstruction(@NonNull String name, @Nullable String jsonString);

    @NonNull String getDeviceId();

    @NonNull InstallAttributionApi getInstallAttribution();

    boolean isStarted();

    /**
     * Overload without a timeout; the other processDeeplink takes timeoutSeconds as a double, so
     * fractional seconds can be given.
     */
    void processDeeplink(@Nullable String deeplink, @NonNull ProcessedDeeplinkListener processedDeeplinkListener);

    void registerCustomBoolValue(@NonNull String name, @Nullable Boolean value);

    void registerCustomDeviceIdentifier(@NonNull String name, @Nullable String value);

    void registerCustomNumberValue(@NonNull String name, @Nullable Double value);

    void registerCustomStringValue(@NonNull String name, @Nullable String value);

    void registerIdentityLink(@NonNull String name, @Nullable String value);

    void registerPrivacyProfile(@NonNull String privacyProfileName, @Nullable String[] disabledPartners);

    /**
     * The attribution arrives through the listener, while getInstallAttribution returns one
     * directly.
     */
    void retrieveInstallAttribution(@NonNull RetrievedInstallAttributionListener retrievedInstallAttributionListener);

    void setAppLimitAdTracking(boolean limitAdTracking);

    /**
     * Accepts null.
     */
    void setCompletedInitListener(@Nullable CompletedInitListener completedInitListener);

    void setIntelligentConsentGranted(boolean intelligentConsentGranted);

    void setLogLevel(@NonNull LogLevel logLevel);

    void setPrivacyProfileEnabled(@NonNull String privacyProfileName, boolean enabled);

    void setSleep(boolean sleep);

    /**
     * Takes a Context like the start calls, plus a flag saying whether stored data is deleted as
     * well.
     */
    void shutdown(@NonNull Context context, boolean deleteData);

    void startWithAppGuid(@NonNull Context context, @SuppressWarnings("NullableProblems") @NonNull String appGuid);

    void startWithPartnerName(@NonNull Context context, @SuppressWarnings("NullableProblems") @NonNull String partnerName);

    /**
     * timeoutSeconds is a double, so for example 2.5 can be passed.
     */
    void processDeeplink(@Nullable String deeplink, double timeoutSeconds, @NonNull ProcessedDeeplinkListener processedDeeplinkListener);
}
