/*
 * DataPointCollectionIdentifiersApi: the identifiers go into the data of the init, install and
 * update payloads (the referrers into the install only); limit ad tracking is set when the app or
 * any advertising id's device setting asks for it.
 */
package com.kochava.tracker.datapoint.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.payload.internal.PayloadMetadataApi;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrerApi;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrerApi;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrerApi;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrerApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every setter and retrieveDataPoints are synchronized on the instance, so one payload fill never
 * sees a half-made update.
 */
@AnyThread
public final class DataPointCollectionIdentifiers
        extends DataPointCollection
        implements DataPointCollectionIdentifiersApi
{
    @Nullable private GoogleReferrerApi googleReferrer = null;
    @Nullable private HuaweiReferrerApi huaweiReferrer = null;
    @Nullable private SamsungReferrerApi samsungReferrer = null;
    @Nullable private MetaReferrerApi metaReferrer = null;
    @Nullable private String metaAttributionId = null;
    /**
     * Replaced as a whole by setCustomDeviceIdentifiers, not merged; only keys on the custom id
     * allow list reach a payload.
     */
    @NonNull private JsonObjectApi customDeviceIdentifiers = JsonObject.build();
    private boolean appLimitAdTracking = false;
    /**
     * Keyed the same as deviceLimitAdTrackings; setAdvertisingId adds to or removes from both maps
     * together, so they always hold the same keys.
     */
    @NonNull private final Map<String, String> advertisingIds = new HashMap<>();
    @NonNull private final Map<String, Boolean> deviceLimitAdTrackings = new HashMap<>();
    @Nullable private String appSetId = null;

    @Override public synchronized void setGoogleReferrer(@Nullable final GoogleReferrerApi googleReferrer) { this.googleReferrer = googleReferrer; }
    @Override public synchronized void setHuaweiReferrer(@Nullable final HuaweiReferrerApi huaweiReferrer) { this.huaweiReferrer = huaweiReferrer; }
    @Override public synchronized void setSamsungReferrer(@Nullable final SamsungReferrerApi samsungReferrer) { this.samsungReferrer = samsungReferrer; }
    @Override public synchronized void setMetaReferrer(@Nullable final MetaReferrerApi metaReferrer) { this.metaReferrer = metaReferrer; }
    @Override public synchronized void setMetaAttributionId(@Nullable final String metaAttributionId) { this.metaAttributionId = metaAttributionId; }
    @Override public synchronized void setCustomDeviceIdentifiers(@NonNull final JsonObjectApi customDeviceIdentifiers) { this.customDeviceIdentifiers = customDeviceIdentifiers; }
    @Override public synchronized void setAppLimitAdTracking(final boolean appLimitAdTracking) { this.appLimitAdTracking = appLimitAdTracking; }

    @Override
    public synchronized void setAdvertisingId(@NonNull final String key, @Nullable final String advertisingId, final boolean deviceLimitAdTracking)
    {
        // A null id removes the key from both maps; for example, clearing a key that was set with
        // true can turn isDeviceLimitAdTracking back to false.
        if (advertisingId == null) {
            advertisingIds.remove(key);
            deviceLimitAdTrackings.remove(key);
            return;
        }
        advertisingIds.put(key, advertisingId);
        deviceLimitAdTrackings.put(key, deviceLimitAdTracking);
    }

    @Override public synchronized void setAppSetId(@Nullable final String appSetId) { this.appSetId = appSetId; }

    @Override
    public synchronized boolean isDeviceLimitAdTracking()
    {
        // True when any advertising id was set with its device limit flag on; with no ids stored
        // it is false.
        return deviceLimitAdTrackings.containsValue(Boolean.TRUE);
    }

    @Override
    @WorkerThread
    public synchronized void retrieveDataPoints(@NonNull final Context context, @NonNull final PayloadMetadataApi payloadMetadata,
                                                final boolean eventNameAllowed, final boolean gatherAllowed,
                                                @NonNull final List<String> customIdAllowList, @NonNull final List<String> datapointDenyList,
                                                @NonNull final List<String> privacyProfileDatapointDenyList, @NonNull final List<String> identityLinkDenyList,
                                                @NonNull final JsonObjectApi data, @NonNull final JsonObjectApi envelope)
    {
        final PayloadType type = payloadMetadata.getPayloadType();
        // Only the init, install and update payloads get identifiers; every other payload type
        // returns with nothing written.
        if (type != PayloadType.Init && type != PayloadType.Install && type != PayloadType.Update) {
            return;
        }
        // A boolean is never null, so these two flags are always written unless the key is denied.
        put(data, "app_limit_tracking", appLimitAdTracking, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(data, "device_limit_tracking", isDeviceLimitAdTracking(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Each advertising id is written under its own map key, and each key goes through the deny
        // lists on its own.
        for (final Map.Entry<String, String> entry : advertisingIds.entrySet()) {
            put(data, entry.getKey(), entry.getValue(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        }
        // A null app set id is skipped by put.
        put(data, "app_set_id", appSetId, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        final JsonObjectApi customIds = JsonObject.build();
        for (final String key : customDeviceIdentifiers.keys()) {
            // Ids whose key is not on the allow list are dropped; an empty result writes no
            // custom_id at all, and custom_id itself can still be denied.
            if (customIdAllowList.contains(key)) {
                customIds.setString(key, customDeviceIdentifiers.getString(key, ""));
            }
        }
        if (customIds.length() > 0) {
            put(data, "custom_id", customIds, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        }
        // The remaining values are install-only.
        if (type != PayloadType.Install) {
            return;
        }
        put(data, "fb_attribution_id", metaAttributionId, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // A referrer that was never set leaves its key out; a set one is written in whatever form
        // its buildForPayload returns, and put handles JSON objects, arrays and plain values.
        if (googleReferrer != null) {
            put(data, "install_referrer", googleReferrer.buildForPayload(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        }
        if (huaweiReferrer != null) {
            put(data, "huawei_referrer", huaweiReferrer.buildForPayload(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        }
        if (samsungReferrer != null) {
            put(data, "samsung_referrer", samsungReferrer.buildForPayload(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        }
        if (metaReferrer != null) {
            put(data, "meta_referrer", metaReferrer.buildForPayload(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        }
    }
}
