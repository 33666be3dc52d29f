/*
 * The device and install identifiers: store referrers, advertising ids and their limit ad
 * tracking flags, the app set id, the Meta attribution id and the host's custom identifiers.
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrerApi;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrerApi;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrerApi;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrerApi;

@AnyThread
public interface DataPointCollectionIdentifiersApi
        extends DataPointCollectionApi
{
    void setGoogleReferrer(@Nullable GoogleReferrerApi googleReferrer);

    void setHuaweiReferrer(@Nullable HuaweiReferrerApi huaweiReferrer);

    void setSamsungReferrer(@Nullable SamsungReferrerApi samsungReferrer);

    void setMetaReferrer(@Nullable MetaReferrerApi metaReferrer);

    void setMetaAttributionId(@Nullable String metaAttributionId);

    void setCustomDeviceIdentifiers(@NonNull JsonObjectApi customDeviceIdentifiers);

    void setAppLimitAdTracking(boolean appLimitAdTracking);

    void setAdvertisingId(@NonNull String key, @Nullable String advertisingId, boolean deviceLimitAdTracking);

    void setAppSetId(@Nullable String appSetId);

    boolean isDeviceLimitAdTracking();
}
