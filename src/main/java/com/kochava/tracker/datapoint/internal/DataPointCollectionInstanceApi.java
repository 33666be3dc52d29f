/*
 * The data points this tracker instance knows (app GUID, device id, SDK details, modules, start
 * count, identity link, custom values, deeplink data, push token, last install).
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplinkApi;
import com.kochava.tracker.init.internal.InitResponseDeeplinksDeferredPrefetchApi;
import com.kochava.tracker.install.internal.LastInstallApi;

/**
 * The setters through which the tracker hands instance-level values to the data point collection.
 * In the implementation shown, each value is only stored and is read when a payload is filled, so
 * a value set after a fill first appears in the next payload.
 */
@AnyThread
public interface DataPointCollectionInstanceApi
        extends DataPointCollectionApi
{
    void setAppGuid(@Nullable String appGuid);

    void setDeviceId(@NonNull String deviceId);

    void setInitToken(@Nullable String initToken);

    void setLastInstall(@NonNull LastInstallApi lastInstall);

    /**
     * The implementation uses this value only for launch_count, and only when the payload metadata
     * has no positive start count.
     */
    void setStartCount(long startCount);

    void setPushToken(@Nullable String pushToken);

    void setIdentityLink(@NonNull JsonObjectApi identityLink);

    void setInstantAppDeeplinks(@Nullable InstantAppDeeplinkApi instantAppDeeplink);

    void setCustomValues(@NonNull JsonObjectApi customValues);

    void setDeeplinksDeferredPrefetch(@Nullable InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch);

    /**
     * A null value removes the named entry. clearDeeplinksAugmentation removes every entry.
     */
    void appendDeeplinksAugmentation(@NonNull String name, @Nullable String value);

    void clearDeeplinksAugmentation();

    void setModules(@NonNull JsonArrayApi modules);

    void setSdkCapabilities(@NonNull String sdkCapabilities);

    void setPartnerName(@Nullable String partnerName);

    void setPlatform(@NonNull String platform);

    void setSdkVersion(@NonNull String sdkVersion);

    void setSdkProtocol(@NonNull String sdkProtocol);

    void setInstanceId(@NonNull String instanceId);
}
