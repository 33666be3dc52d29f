/*
 * DataPointCollectionInstanceApi: the envelope of every payload names the app, the device, the
 * SDK and this instance (nt_id: the instance id and a per-payload counter); the data gets the
 * payload's times, the start count, and for an install the modules, identity link, custom
 * values, last install and deeplink data.
 */
package com.kochava.tracker.datapoint.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplinkApi;
import com.kochava.tracker.init.internal.InitResponseDeeplinksDeferredPrefetchApi;
import com.kochava.tracker.install.internal.LastInstallApi;
import com.kochava.tracker.payload.internal.PayloadMetadataApi;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

/**
 * Stores the instance-level values handed over by the tracker and writes them into a payload's
 * envelope and data when retrieveDataPoints runs, using the inherited put helper with the
 * payload's deny lists. Every setter and retrieveDataPoints are synchronized on this object, so
 * one fill never sees a half-applied set of values, and the payload counter goes up exactly once
 * per fill.
 */
@AnyThread
public final class DataPointCollectionInstance
        extends DataPointCollection
        implements DataPointCollectionInstanceApi
{
    @Nullable private String appGuid = null;
    /**
     * Starts as an empty string rather than null, so before setDeviceId is called the envelope
     * gets an empty device id instead of none.
     */
    @NonNull private String deviceId = "";
    @Nullable private String initToken = null;
    @Nullable private LastInstallApi lastInstall = null;
    /**
     * Used only as the fallback for launch_count, when the payload metadata carries no positive
     * start count.
     */
    private long startCount = 0;
    @Nullable private String pushToken = null;
    /**
     * Starts empty. retrieveDataPoints filters a copy of it by the identity link deny list, so
     * denied keys stay in this stored object and are only removed from the payload.
     */
    @NonNull private JsonObjectApi identityLink = JsonObject.build();
    @Nullable private InstantAppDeeplinkApi instantAppDeeplink = null;
    @NonNull private JsonObjectApi customValues = JsonObject.build();
    @Nullable private InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch = null;
    /**
     * Final and changed in place by appendDeeplinksAugmentation and clearDeeplinksAugmentation.
     * retrieveDataPoints puts the result of copy() into the payload, not this live object.
     */
    @NonNull private final JsonObjectApi deeplinksAugmentation = JsonObject.build();
    @NonNull private JsonArrayApi modules = JsonArray.build();
    @NonNull private String sdkCapabilities = "";
    @Nullable private String partnerName = null;
    @NonNull private String platform = "";
    @NonNull private String sdkVersion = "";
    @NonNull private String sdkProtocol = "";
    @NonNull private String instanceId = "";
    /**
     * Counts retrieveDataPoints calls on this object from 0, so the first payload's nt_id ends in
     * -1. Changing the id through setInstanceId does not reset it.
     */
    private long payloadCount = 0;

    @Override public synchronized void setAppGuid(@Nullable final String appGuid) { this.appGuid = appGuid; }
    @Override public synchronized void setDeviceId(@NonNull final String deviceId) { this.deviceId = deviceId; }
    @Override public synchronized void setInitToken(@Nullable final String initToken) { this.initToken = initToken; }
    @Override public synchronized void setLastInstall(@NonNull final LastInstallApi lastInstall) { this.lastInstall = lastInstall; }
    @Override public synchronized void setStartCount(final long startCount) { this.startCount = startCount; }
    @Override public synchronized void setPushToken(@Nullable final String pushToken) { this.pushToken = pushToken; }
    @Override public synchronized void setIdentityLink(@NonNull final JsonObjectApi identityLink) { this.identityLink = identityLink; }
    @Override public synchronized void setInstantAppDeeplinks(@Nullable final InstantAppDeeplinkApi instantAppDeeplink) { this.instantAppDeeplink = instantAppDeeplink; }
    @Override public synchronized void setCustomValues(@NonNull final JsonObjectApi customValues) { this.customValues = customValues; }
    @Override public synchronized void setDeeplinksDeferredPrefetch(@Nullable final InitResponseDeeplinksDeferredPrefetchApi deferredPrefetch) { this.deferredPrefetch = deferredPrefetch; }

    /**
     * A null value deletes the name, which is how an earlier entry is withdrawn. A non-null value
     * replaces any earlier value under the same name.
     */
    @Override
    public synchronized void appendDeeplinksAugmentation(@NonNull final String name, @Nullable final String value)
    {
        if (value == null) {
            deeplinksAugmentation.remove(name);
        } else {
            deeplinksAugmentation.setString(name, value);
        }
    }

    @Override public synchronized void clearDeeplinksAugmentation() { deeplinksAugmentation.removeAll(); }
    @Override public synchronized void setModules(@NonNull final JsonArrayApi modules) { this.modules = modules; }
    @Override public synchronized void setSdkCapabilities(@NonNull final String sdkCapabilities) { this.sdkCapabilities = sdkCapabilities; }
    @Override public synchronized void setPartnerName(@Nullable final String partnerName) { this.partnerName = partnerName; }
    @Override public synchronized void setPlatform(@NonNull final String platform) { this.platform = platform; }
    @Override public synchronized void setSdkVersion(@NonNull final String sdkVersion) { this.sdkVersion = sdkVersion; }
    @Override public synchronized void setSdkProtocol(@NonNull final String sdkProtocol) { this.sdkProtocol = sdkProtocol; }
    @Override public synchronized void setInstanceId(@NonNull final String instanceId) { this.instanceId = instanceId; }

    @Override
    @WorkerThread
    public synchronized void retrieveDataPoints(@NonNull final Context context, @NonNull final PayloadMetadataApi payloadMetadata,
                                                final boolean eventNameAllowed, final boolean gatherAllowed,
                                                @NonNull final List<String> customIdAllowList, @NonNull final List<String> datapointDenyList,
                                                @NonNull final List<String> privacyProfileDatapointDenyList, @NonNull final List<String> identityLinkDenyList,
                                                @NonNull final JsonObjectApi data, @NonNull final JsonObjectApi envelope)
    {
        final PayloadType type = payloadMetadata.getPayloadType();
        // Incremented before any data point is written and for every payload type, so a payload
        // whose nt_id is denied still uses up a number.
        payloadCount++;
        // Envelope: who sends it.
        put(envelope, "kochava_app_id", appGuid, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(envelope, "partner_name", partnerName, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(envelope, "kochava_device_id", deviceId, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(envelope, "sdk_version", sdkVersion, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(envelope, "sdk_protocol", sdkProtocol, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Joins the instance id and the counter with a dash. For example, id "x" gives "x-1",
        // "x-2", "x-3" on the first three fills, and the default empty id gives "-1".
        put(envelope, "nt_id", instanceId + "-" + payloadCount, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(envelope, "init_token", initToken, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Data: when and where.
        put(data, "platform", platform, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Both times come from the payload metadata in milliseconds and pass through
        // TimeUtil.millisToSeconds. uptime below uses millisToSecondsDecimal instead.
        put(data, "starttime", TimeUtil.millisToSeconds(payloadMetadata.getCreationStartTimeMillis()), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(data, "usertime", TimeUtil.millisToSeconds(payloadMetadata.getCreationTimeMillis()), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(data, "uptime", TimeUtil.millisToSecondsDecimal(payloadMetadata.getUptimeMillis()), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Prefers the metadata's creation start count when it is above 0. Otherwise it falls back
        // to startCount: metadata 3 gives 3, while metadata 0 with startCount 5 gives 5.
        put(data, "launch_count", payloadMetadata.getCreationStartCount() > 0 ? payloadMetadata.getCreationStartCount() : startCount, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(data, "state_active", payloadMetadata.isStateActive(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        put(data, "state_active_count", payloadMetadata.getStateActiveCount(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        // Both Init and Install payloads carry the capabilities string and the modules array; no
        // other payload type does.
        if (type == PayloadType.Init || type == PayloadType.Install) {
            put(data, "sdk_capabilities", sdkCapabilities, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
            put(data, "modules", modules, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        }
        // The remaining items go only into the install payload, and each is left out when it is
        // empty or null.
        if (type == PayloadType.Install) {
            // The deny list is applied to a copy, so the stored identity link is kept whole for
            // later payloads.
            final JsonObjectApi allowedIdentityLink = identityLink.copy();
            for (final String key : identityLinkDenyList) {
                allowedIdentityLink.remove(key);
            }
            // If every key was denied, identity_link is left out entirely rather than sent as an
            // empty object.
            if (allowedIdentityLink.length() > 0) {
                put(data, "identity_link", allowedIdentityLink, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
            }
            if (customValues.length() > 0) {
                put(data, "custom", customValues, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
            }
            // A last install record is included only when its device id is non-empty.
            if (lastInstall != null && !lastInstall.getDeviceId().isEmpty()) {
                put(data, "last_install", lastInstall.toJson(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
            }
            if (instantAppDeeplink != null) {
                put(data, "instant_app_deeplink", instantAppDeeplink.toJson(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
            }
            if (deferredPrefetch != null) {
                put(data, "deeplinks_deferred_prefetch", deferredPrefetch.toJson(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
            }
            if (deeplinksAugmentation.length() > 0) {
                put(data, "deeplinks_augmentation", deeplinksAugmentation.copy(), payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
            }
        }
        // The push token is added only to push token add and remove payloads. The current
        // pushToken value is passed even when it is null.
        if (type == PayloadType.PushTokenAdd || type == PayloadType.PushTokenRemove) {
            put(data, "push_token", pushToken, payloadMetadata, datapointDenyList, privacyProfileDatapointDenyList);
        }
    }
}
