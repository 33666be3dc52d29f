/*
 * Declares the full command side of the data-point manager. It adds, on top of the read and fill
 * queries of DataPointManagerFillApi, accessors for the identifier and instance collections. It
 * also adds the setters that load consent state, the gather flag, and the allow and deny lists for
 * data points, event names, identity links, custom ids, payload types and privacy profiles.
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.PayloadConsentApi;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

/**
 * Interface representing requests and commands that can be made to the
 * DataPoint manager.
 */
@AnyThread
public interface DataPointManagerApi
        extends DataPointManagerFillApi
{
    @NonNull DataPointCollectionIdentifiersApi getDataPointIdentifiers();

    @NonNull DataPointCollectionInstanceApi getDataPointInstance();

    /**
     * Redeclared with the same signature as in DataPointManagerFillApi, so callers holding either
     * interface type can append timing actions.
     */
    @Override
    void appendSdkTimingAction( @NonNull SdkTimingAction action);

    void setConsentEnabled(boolean isEnabled);

    void setPayloadConsent( @Nullable PayloadConsentApi payloadConsent);

    void setGatherAllowed(boolean isGatherAllowed);

    void setDatapointDenyList(@NonNull List<String> datapointDenyList);

    void setEventNameAllowList(@NonNull List<String> eventNameAllowList, boolean isOCEventsWhitelist);

    void setIdentityLinkDenyList(@NonNull List<String> identityLinkDenyList);

    void setEventNameDenyList(@NonNull List<String> eventNameDenyList);

    void setCustomIdAllowList(@NonNull List<String> customIdAllowList);

    void setPayloadDenyList(@NonNull List<PayloadType> payloadTypeDenyList);

    void setPrivacyProfileDatapointDenyList(@NonNull List<String> privacyProfileDatapointDenyList);

    void setPrivacyProfilePayloadDenyList(@NonNull List<PayloadType> privacyProfilePayloadDenyList);
}
