/*
 * Receives a notice each time a payload queue changes, together with the queue and the kind of
 * change as reported by the storage layer.
 */
package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

/**
 * @exclude
 */
@AnyThread
public interface PayloadQueueChangedListener
{
    @WorkerThread
    void onPayloadQueueChanged(@NonNull final PayloadQueueApi queue, @NonNull final StorageQueueChangedAction action);
}
