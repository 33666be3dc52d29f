/*
 * A group of data points: each writes its values into a payload's data or envelope, leaving out
 * the keys that are denied (by the init response or an enabled privacy profile).
 */
package com.kochava.tracker.datapoint.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.payload.internal.PayloadMetadataApi;

import java.util.List;

@AnyThread
public interface DataPointCollectionApi
{
    @WorkerThread
    void retrieveDataPoints(@NonNull Context context,
                            @NonNull PayloadMetadataApi payloadMetadata,
                            boolean eventNameAllowed,
                            boolean gatherAllowed,
                            @NonNull List<String> customIdAllowList,
                            @NonNull List<String> datapointDenyList,
                            @NonNull List<String> privacyProfileDatapointDenyList,
                            @NonNull List<String> identityLinkDenyList,
                            @NonNull JsonObjectApi data,
                            @NonNull JsonObjectApi envelope);
}
