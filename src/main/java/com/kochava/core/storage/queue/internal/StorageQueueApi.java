/*
 * A first-in first-out queue of strings kept in the app's storage, with a maximum length.
 */
package com.kochava.core.storage.queue.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

@AnyThread
public interface StorageQueueApi
{
    @WorkerThread
    boolean add(@NonNull String value);

    /**
     * Each change is reported with a StorageQueueChangedAction naming it: Add, Remove, Update or
     * RemoveAll.
     */
    void addQueueChangedListener(@NonNull StorageQueueChangedListener listener);

    void removeQueueChangedListener(@NonNull StorageQueueChangedListener listener);

    @Nullable
    String get();

    long getLastAddTimeMillis();

    long getLastRemoveTimeMillis();

    long getLastUpdateTimeMillis();

    boolean isMaxLength();

    int length();

    @WorkerThread
    void remove();

    @WorkerThread
    void removeAll();

    @WorkerThread
    void update(@NonNull String value);

    /**
     * Each item goes through StorageQueueUpdateListener.updateItem, which returns the replacement
     * value or null to drop that item.
     */
    @WorkerThread
    void updateAll(@NonNull StorageQueueUpdateListener updateListener);

    @WorkerThread
    void shutdown(boolean clearData);
}
