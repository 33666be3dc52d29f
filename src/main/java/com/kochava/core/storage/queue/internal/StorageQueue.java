/*
 * StorageQueueApi on a SharedPreferences file named after the queue's medium: the items are kept
 * as one JSON array of strings and written back on every change. add refuses an item once the
 * queue is at its maximum length; get reads the head, remove drops it and update replaces it.
 * Listeners are told of each change on the primary thread.
 */
package com.kochava.core.storage.queue.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory list serves every read, and the preferences are read only once, in the
 * constructor. Each mutator changes the list and saves while holding the monitor, then notifies
 * after releasing it, so listener delivery never runs under the lock.
 */
@AnyThread
public final class StorageQueue
        implements StorageQueueApi
{
    @NonNull
    private static final String ITEMS_KEY = "items";

    @NonNull private final SharedPreferences preferences;
    @NonNull private final TaskManagerApi taskManager;
    private final int maxLength;
    /**
     * Index 0 is the head, and items keep their insertion order.
     */
    @NonNull private final List<String> items = new ArrayList<>();
    @NonNull private final List<StorageQueueChangedListener> listeners = new ArrayList<>();
    /**
     * These stay at 0 until the first matching change in this instance. They are not persisted, so
     * they reset when a new queue is built.
     */
    private long lastAddTimeMillis = 0;
    private long lastRemoveTimeMillis = 0;
    private long lastUpdateTimeMillis = 0;

    private StorageQueue(@NonNull final SharedPreferences preferences, @NonNull final TaskManagerApi taskManager, final int maxLength)
    {
        this.preferences = preferences;
        this.taskManager = taskManager;
        this.maxLength = maxLength;
        try {
            // A missing key reads as "[]", so a new medium starts empty. If parsing fails partway,
            // the items already added are kept.
            final JSONArray stored = new JSONArray(preferences.getString(ITEMS_KEY, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                items.add(stored.getString(i));
            }
        } catch (final Exception ignored) {
            // A damaged store starts empty.
        }
    }

    @NonNull
    @WorkerThread
    @Contract("_, _, _, _ -> new")
    public static StorageQueueApi buildWithMaxLength(@NonNull final Context context, @NonNull final TaskManagerApi taskManager,
                                                     @NonNull final String medium, final int maxLength)
    {
        // medium names the preferences file, so queues built with the same medium share one file.
        // The method is annotated for worker threads because the constructor reads the stored
        // items.
        return new StorageQueue(context.getSharedPreferences(medium, Context.MODE_PRIVATE), taskManager, maxLength);
    }

    private void save()
    {
        // The whole list is re-serialised on every change, so the cost grows with length. apply
        // updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(ITEMS_KEY, new JSONArray(items).toString()).apply();
    }

    private void notifyChanged(@NonNull final StorageQueueChangedAction action)
    {
        // The listeners are snapshotted under the lock, so additions or removals during delivery
        // affect only later changes. With no listeners, nothing is posted.
        final List<StorageQueueChangedListener> copy;
        synchronized (this) {
            if (listeners.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(listeners);
        }
        taskManager.runOnPrimaryThread(() -> {
            for (final StorageQueueChangedListener listener : copy) {
                listener.onStorageQueueChanged(this, action);
            }
        });
    }

    @Override
    public boolean add(@NonNull final String value)
    {
        synchronized (this) {
            // A maxLength of zero or less means no limit. With maxLength 3 and three items, a
            // fourth add returns false and nothing is saved, stamped or notified.
            if (maxLength > 0 && items.size() >= maxLength) {
                return false;
            }
            items.add(value);
            lastAddTimeMillis = TimeUtil.currentTimeMillis();
            save();
        }
        notifyChanged(StorageQueueChangedAction.Add);
        return true;
    }

    @Override
    public synchronized void addQueueChangedListener(@NonNull final StorageQueueChangedListener listener)
    {
        // Removing before adding keeps one entry per listener and moves a re-added listener to the
        // end of the delivery order.
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public synchronized void removeQueueChangedListener(@NonNull final StorageQueueChangedListener listener)
    {
        listeners.remove(listener);
    }

    @Nullable
    @Override
    public synchronized String get()
    {
        return items.isEmpty() ? null : items.get(0);
    }

    @Override public synchronized long getLastAddTimeMillis() { return lastAddTimeMillis; }
    @Override public synchronized long getLastRemoveTimeMillis() { return lastRemoveTimeMillis; }
    @Override public synchronized long getLastUpdateTimeMillis() { return lastUpdateTimeMillis; }
    @Override public synchronized boolean isMaxLength() { return maxLength > 0 && items.size() >= maxLength; }
    @Override public synchronized int length() { return items.size(); }

    @Override
    public void remove()
    {
        synchronized (this) {
            // On an empty queue this returns without a timestamp, save or notification. removeAll,
            // by contrast, always saves and notifies.
            if (items.isEmpty()) {
                return;
            }
            items.remove(0);
            lastRemoveTimeMillis = TimeUtil.currentTimeMillis();
            save();
        }
        notifyChanged(StorageQueueChangedAction.Remove);
    }

    @Override
    public void removeAll()
    {
        synchronized (this) {
            items.clear();
            lastRemoveTimeMillis = TimeUtil.currentTimeMillis();
            save();
        }
        notifyChanged(StorageQueueChangedAction.RemoveAll);
    }

    @Override
    public void update(@NonNull final String value)
    {
        synchronized (this) {
            // With nothing at the head there is nothing to replace, so an update on an empty queue
            // is a silent no-op.
            if (items.isEmpty()) {
                return;
            }
            items.set(0, value);
            lastUpdateTimeMillis = TimeUtil.currentTimeMillis();
            save();
        }
        notifyChanged(StorageQueueChangedAction.Update);
    }

    @Override
    public void updateAll(@NonNull final StorageQueueUpdateListener updateListener)
    {
        synchronized (this) {
            final List<String> updated = new ArrayList<>();
            for (final String item : items) {
                // Returning null drops the item, and the survivors keep their order. For example,
                // ["a","b","c"] with "b" mapped to null becomes ["a","c"]. The Update notification
                // is sent even if nothing changed.
                final String newValue = updateListener.updateItem(item);
                if (newValue != null) {
                    updated.add(newValue);
                }
            }
            items.clear();
            items.addAll(updated);
            lastUpdateTimeMillis = TimeUtil.currentTimeMillis();
            save();
        }
        notifyChanged(StorageQueueChangedAction.Update);
    }

    @Override
    public void shutdown(final boolean clearData)
    {
        synchronized (this) {
            // Listeners are always cleared and no notification is sent. clearData empties the
            // whole preferences file, not just the items key, and leaves the timestamps as they
            // are.
            listeners.clear();
            if (clearData) {
                items.clear();
                preferences.edit().clear().apply();
            }
        }
    }
}
