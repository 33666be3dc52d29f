/*
 * One payload: its metadata (type, method, creation times and counts), the data and envelope
 * that the data points fill, and its transmission to the type's URL (or its own URL for a GET).
 */
package com.kochava.tracker.payload.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.tracker.datapoint.internal.DataPointManagerFillApi;

@AnyThread
public interface PayloadApi
        extends PayloadMetadataApi
{
    @NonNull
    JsonObjectApi getData();

    @NonNull
    JsonObjectApi getEnvelope();

    boolean isFilled();

    @NonNull
    Uri getUrl();

    @WorkerThread
    void fill(@NonNull Context context, @NonNull DataPointManagerFillApi dataPointManager);

    @NonNull
    @WorkerThread
    NetworkResponseApi transmit(@NonNull Context context, int attemptCount, @NonNull long[] retryWaterfallMillis);
}
