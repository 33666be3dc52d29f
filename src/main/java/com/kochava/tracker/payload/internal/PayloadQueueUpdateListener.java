/*
 * Called once per queued payload during updateAll; it returns the replacement payload, or null.
 */
package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/**
 * @exclude
 */
@AnyThread
public interface PayloadQueueUpdateListener
{
    @WorkerThread
    @Nullable
    PayloadApi updateQueueItem(@NonNull final PayloadApi payload);
}
