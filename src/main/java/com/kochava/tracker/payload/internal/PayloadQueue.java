/*
 * Stores payloads in a persistent storage queue by turning each payload into its JSON string on
 * write and rebuilding it from that string on read. Every read and write is synchronized on this
 * object and handed to the storage queue, whose length, capacity flag and add, remove and update
 * timestamps are passed straight through. Change notices go from the storage queue into
 * onStorageQueueChanged and are passed on to the registered listeners. This object is registered
 * with the storage queue only while it has at least one listener of its own.
 */
package com.kochava.tracker.payload.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.storage.queue.internal.StorageQueue;
import com.kochava.core.storage.queue.internal.StorageQueueApi;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.storage.queue.internal.StorageQueueChangedListener;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * @exclude
 */
@AnyThread
public final class PayloadQueue
        implements PayloadQueueApi, StorageQueueChangedListener
{
    @NonNull
    public final StorageQueueApi storageQueue;

    /**
     * The list is wrapped as synchronized because onStorageQueueChanged is not synchronized on
     * this object and reads the list without holding that lock.
     */
    @NonNull
    public final List<PayloadQueueChangedListener> listeners =
            Collections.synchronizedList(new ArrayList<>());

    /**
     * Records whether this object is registered with the storage queue, so it registers once on
     * the first listener and unregisters when the last one is removed.
     */
    public boolean listening = false;

    @NonNull
    @WorkerThread
    @Contract("_, _, _, _ -> new")
    public static PayloadQueueApi buildWithMaxLength(
            @NonNull final Context context,
            @NonNull final TaskManagerApi taskManager,
            @NonNull final String medium,
            int maxLength)
    {
        return new PayloadQueue(context, taskManager, medium, maxLength);
    }

    @AnyThread
    public static String updateJsonItem(@NonNull final PayloadQueueUpdateListener updateListener, final String payloadJson)
    {
        // The stored JSON string is rebuilt into a payload so the update listener works with
        // payload objects rather than raw strings.
        final PayloadApi oldValue = Payload.buildWithJson(JsonObject.buildWithString(payloadJson));
        final PayloadApi newValue = updateListener.updateQueueItem(oldValue);
        // A null from the listener is handed back to the storage queue as a null string, and a
        // replacement payload is serialized the same way add does it.
        return newValue != null ? newValue.toJson().toString() : null;
    }

    @WorkerThread
    public PayloadQueue(
            @NonNull final Context context,
            @NonNull final TaskManagerApi taskManager,
            @NonNull final String medium,
            final int maxLength)
    {
        storageQueue = StorageQueue.buildWithMaxLength(context, taskManager, medium,
                                                       maxLength
                                                      );
    }

    @WorkerThread
    @Override
    public synchronized boolean add(@NonNull final PayloadApi payload)
    {
        return storageQueue.add(payload.toJson().toString());
    }

    @Override
    public synchronized void addQueueChangedListener(@NonNull final PayloadQueueChangedListener listener)
    {
        // Removing before adding stops a listener from being held twice; adding one that is
        // already there moves it to the end, and it is still told once per change.
        listeners.remove(listener);
        listeners.add(listener);

        // Only the first listener triggers registration, so the storage queue never holds this
        // object more than once.
        if (!listening) {
            listening = true;


            // If this is the first listener for this queue, then add this queue to the storage queue listener.
            storageQueue.addQueueChangedListener(this);
        }
    }

    @Nullable
    @Contract(pure = true)
    @Override
    public synchronized PayloadApi get()
    {
        final String result = storageQueue.get();

        // A null from the storage queue means there is no entry to read, and it is returned as
        // null instead of being parsed.
        if (result == null) {
            return null;
        }

        return Payload.buildWithJson(JsonObject.buildWithString(result));
    }

    @Contract(pure = true)
    @Override
    public synchronized long getLastAddTimeMillis()
    {
        return storageQueue.getLastAddTimeMillis();
    }

    @Contract(pure = true)
    @Override
    public synchronized long getLastRemoveTimeMillis()
    {
        return storageQueue.getLastRemoveTimeMillis();
    }

    @Contract(pure = true)
    @Override
    public synchronized long getLastUpdateTimeMillis()
    {
        return storageQueue.getLastUpdateTimeMillis();
    }

    @Override
    public synchronized boolean isMaxLength()
    {
        return storageQueue.isMaxLength();
    }

    @Contract(pure = true)
    @Override
    public synchronized int length()
    {
        return storageQueue.length();
    }

    @Override
    public void onStorageQueueChanged(
            @NonNull final StorageQueueApi storageQueue,
            @NonNull final StorageQueueChangedAction storageQueueChangedAction)
    {
        // The callbacks run outside this object's lock, so a listener may call back into the
        // synchronized methods of this queue.
        final List<PayloadQueueChangedListener> copy = ObjectUtil.synchronizedListCopy(listeners);

        // With no listeners the change notice is dropped.
        if (copy.isEmpty()) {
            return;
        }

        for (final PayloadQueueChangedListener iterator : copy) {
            // Listeners receive this wrapper rather than the storage queue, so their callbacks see
            // the payload-level API together with the original action.
            iterator.onPayloadQueueChanged(this, storageQueueChangedAction);
        }
    }

    @WorkerThread
    @Override
    public synchronized void remove()
    {
        storageQueue.remove();
    }

    @WorkerThread
    @Override
    public synchronized void removeAll()
    {
        storageQueue.removeAll();
    }

    @Override
    public synchronized void removeQueueChangedListener(@NonNull final PayloadQueueChangedListener listener)
    {
        // Removing a listener that was never added does no harm; the storage-queue registration is
        // dropped only once the list is empty and this object was registered.
        listeners.remove(listener);

        // Once this queue has no listeners then remove it from the storage queue's listener.
        if (listeners.isEmpty() && listening) {
            listening = false;

            storageQueue.removeQueueChangedListener(this);
        }
    }

    @WorkerThread
    @Override
    public synchronized void shutdown(final boolean isJobFinished)
    {
        storageQueue.shutdown(isJobFinished);
    }

    @WorkerThread
    @Override
    public synchronized void update(@NonNull final PayloadApi updatePayload)
    {
        storageQueue.update(updatePayload.toJson().toString());
    }

    @WorkerThread
    @Override
    public synchronized void updateAll(@NonNull final PayloadQueueUpdateListener updateListener)
    {
        // Each stored string is routed through updateJsonItem, so the listener sees one parsed
        // payload at a time and returns either a replacement or null.
        storageQueue.updateAll((String oldValue) -> updateJsonItem(updateListener, oldValue));
    }
}
