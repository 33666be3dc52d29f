/*
 * Defines a persistent queue of payloads: adding, reading, removing and updating entries, length
 * and capacity checks, timestamps of the last change of each kind, and listeners told about queue
 * changes. Methods marked WorkerThread can touch storage and are meant for background threads.
 */
package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.Contract;

/**
 * @exclude
 */
@AnyThread
public interface PayloadQueueApi
{
    /**
     * The boolean reports whether the payload was accepted, and callers can check isMaxLength
     * before adding.
     */
    @WorkerThread
    boolean add(@NonNull final PayloadApi payload);

    void addQueueChangedListener(@NonNull final PayloadQueueChangedListener listener);

    /**
     * Returns null when there is no entry to return.
     */
    @WorkerThread
    @Nullable
    PayloadApi get();

    @Contract(pure = true)
    long getLastAddTimeMillis();

    @Contract(pure = true)
    long getLastRemoveTimeMillis();

    @Contract(pure = true)
    long getLastUpdateTimeMillis();

    boolean isMaxLength();

    @Contract(pure = true)
    int length();

    @WorkerThread
    void remove();

    @WorkerThread
    void removeAll();

    void removeQueueChangedListener(@NonNull final PayloadQueueChangedListener listener);

    @WorkerThread
    void shutdown(final boolean isJobFinished);

    @WorkerThread
    void update(@NonNull final PayloadApi updatedPayload);

    @WorkerThread
    void updateAll(@NonNull final PayloadQueueUpdateListener updateListener);
}
