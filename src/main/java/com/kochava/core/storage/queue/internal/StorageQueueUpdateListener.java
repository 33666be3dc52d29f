/*
 * Rewrites one item of a storage queue: returns the new value, or null to drop the item.
 */
package com.kochava.core.storage.queue.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface StorageQueueUpdateListener
{
    @Nullable
    String updateItem(@NonNull String oldValue);
}
