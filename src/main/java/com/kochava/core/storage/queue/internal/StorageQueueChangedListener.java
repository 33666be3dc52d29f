/*
 * Told (on the primary thread) each time a storage queue changes.
 */
package com.kochava.core.storage.queue.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface StorageQueueChangedListener
{
    void onStorageQueueChanged(@NonNull StorageQueueApi storageQueue, @NonNull StorageQueueChangedAction storageQueueChangedAction);
}
