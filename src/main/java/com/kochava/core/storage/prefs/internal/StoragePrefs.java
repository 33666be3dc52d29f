/*
 * Stores typed values in one Android SharedPreferences file and relays change events to registered
 * listeners through the task manager's primary thread. Every read fetches the whole map with
 * getAll and converts the entry with an ObjectUtil helper, so that helper decides what happens
 * when a value was stored as another type. Doubles are kept as their raw long bits, and JSON
 * values as their text. Writes use apply, so they return before the data reaches disk. After
 * shutdown, writes and listener changes return early and notifications stop, but reads still work.
 */
package com.kochava.core.storage.prefs.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * @hide
 */
@AnyThread
public final class StoragePrefs
        implements StoragePrefsApi, SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * MUST be called from the worker thread or the file access may block the primary
     * thread for undefined amounts of time.
     */
    @NonNull
    @WorkerThread
    @Contract("_, _ -> new")
    public static StoragePrefsApi build(@NonNull final Context context,
                                        @NonNull final TaskManagerApi taskManager)
    {
        // Without an explicit name, the file is named after the package with "_preferences"
        // appended and opened in private mode.
        return new StoragePrefs(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE), taskManager);
    }

    /**
     * MUST be called from the worker thread or the file access may block the primary
     * thread for undefined amounts of time.
     */
    @NonNull
    @WorkerThread
    @Contract("_, _, _ -> new")
    public static StoragePrefsApi build(@NonNull final Context context,
                                        @NonNull final TaskManagerApi taskManager,
                                        @NonNull final String name)
    {
        return new StoragePrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE), taskManager);
    }

    @NonNull
    public final SharedPreferences preferences;
    @NonNull
    public final TaskManagerApi taskManager;
    /**
     * This list holds StoragePrefsChangedListener objects untyped. Notifications iterate a copy,
     * so listeners added or removed during delivery do not disturb the loop.
     */
    @NonNull
    public final List listeners = Collections.synchronizedList(new ArrayList());
    /**
     * Set while this object is registered with SharedPreferences, so it registers only once
     * however many listeners are added.
     */
    public boolean registeredForChanges = false;
    /**
     * Volatile because notifyListeners reads this on the primary thread without taking the
     * object's lock.
     */
    public volatile boolean isShutdown = false;

    public StoragePrefs(@NonNull final SharedPreferences preferences,
                        @NonNull final TaskManagerApi taskManager)
    {
        this.preferences = preferences;
        this.taskManager = taskManager;
    }

    @Override
    public synchronized void addPrefsChangedListener(@NonNull final StoragePrefsChangedListener listener)
    {
        if (isShutdown) {return;}

        // Removing before adding keeps each listener in the list once, and moves a re-added
        // listener to the end of the delivery order.
        listeners.remove(listener);
        listeners.add(listener);

        // Registration with SharedPreferences waits until the first listener arrives.
        if (!registeredForChanges) {
            preferences.registerOnSharedPreferenceChangeListener(this);
            registeredForChanges = true;
        }
    }

    @Contract(pure = true)
    @Override
    public synchronized boolean contains(@NonNull final String key,
                                         @NonNull final Object value)
    {
        // Each branch reads the key as the value's own type with a null default, so a missing key
        // compares the value against null. Types not listed here always give false.
        if (value instanceof String) {
            return ObjectUtil.isEqual(value, getString(key, null));
        } else if (value instanceof Boolean) {
            return ObjectUtil.isEqual(value, getBoolean(key, null));
        } else if (value instanceof Integer) {
            return ObjectUtil.isEqual(value, getInt(key, null));
        } else if (value instanceof Long) {
            return ObjectUtil.isEqual(value, getLong(key, null));
        } else if (value instanceof Float) {
            return ObjectUtil.isEqual(value, getFloat(key, null));
        } else if (value instanceof Double) {
            return ObjectUtil.isEqual(value, getDouble(key, null));
        } else if (value instanceof JsonArrayApi) {
            return ObjectUtil.isEqual(value, getJsonArray(key, null));
        } else if (value instanceof JsonObjectApi) {
            return ObjectUtil.isEqual(value, getJsonObject(key, null));
        }
        return false;
    }

    @Nullable
    @Override
    @Contract("_,!null -> !null")
    public synchronized Boolean getBoolean(@NonNull final String key, @Nullable final Boolean defaultValue)
    {
        return ObjectUtil.optBoolean(preferences.getAll().get(key), defaultValue);
    }

    @Nullable
    @Override
    @Contract("_,!null -> !null")
    public synchronized Double getDouble(@NonNull final String key, @Nullable final Double defaultValue)
    {
        // setDouble stores the raw long bits, so the long is read back and reinterpreted. For
        // example, 1.5 written by setDouble returns 1.5. A key written with setLong is also
        // reinterpreted from its bits, not converted by value.
        final Long value = ObjectUtil.optLong(preferences.getAll().get(key), null);
        if (value != null) {
            return Double.longBitsToDouble(value);
        }
        return defaultValue;
    }

    @Nullable
    @Override
    @Contract("_,!null -> !null")
    public Float getFloat(@NonNull final String key, @Nullable final Float defaultValue)
    {
        // Only the read holds the lock; the default is returned after the monitor is released.
        synchronized (this) {
            final Float parsed = ObjectUtil.optFloat(preferences.getAll().get(key), null);
            if (parsed != null) {
                return parsed;
            }
        }

        return defaultValue;
    }

    @Nullable
    @Override
    @Contract("_,!null -> !null")
    public synchronized Integer getInt(@NonNull final String key, @Nullable final Integer defaultValue)
    {
        return ObjectUtil.optInt(preferences.getAll().get(key), defaultValue);
    }

    @Nullable
    @Override
    @Contract("_,!null -> !null")
    public synchronized JsonArrayApi getJsonArray(@NonNull final String key, @Nullable final JsonArrayApi defaultValue)
    {
        // JSON is stored as text, so the string is read first and optJsonArray decides what a
        // missing or unparsable value yields.
        final String stringValue = ObjectUtil.optString(preferences.getAll().get(key), null);
        return ObjectUtil.optJsonArray(stringValue, defaultValue);
    }

    @Nullable
    @Override
    @Contract("_,true -> !null")
    public synchronized JsonArrayApi getJsonArray(@NonNull final String key, final boolean makeMutable)
    {
        final String stringValue = ObjectUtil.optString(preferences.getAll().get(key), null);
        return ObjectUtil.optJsonArray(stringValue, makeMutable);
    }

    @Nullable
    @Override
    @Contract("_,!null -> !null")
    public synchronized JsonObjectApi getJsonObject(@NonNull final String key, @Nullable final JsonObjectApi defaultValue)
    {
        // Follows the same text-then-parse path as getJsonArray, with optJsonObject deciding the
        // fallback.
        final String stringValue = ObjectUtil.optString(preferences.getAll().get(key), null);
        return ObjectUtil.optJsonObject(stringValue, defaultValue);
    }

    @Nullable
    @Override
    @Contract("_,true -> !null")
    public synchronized JsonObjectApi getJsonObject(@NonNull final String key, final boolean makeMutable)
    {
        final String stringValue = ObjectUtil.optString(preferences.getAll().get(key), null);
        return ObjectUtil.optJsonObject(stringValue, makeMutable);

    }

    @Nullable
    @Override
    @Contract("_,!null -> !null")
    public synchronized Long getLong(@NonNull final String key, @Nullable final Long defaultValue)
    {
        return ObjectUtil.optLong(preferences.getAll().get(key), defaultValue);
    }

    @Nullable
    @Override
    @Contract("_,!null -> !null")
    public synchronized String getString(@NonNull final String key, @Nullable final String defaultValue)
    {
        return ObjectUtil.optString(preferences.getAll().get(key), defaultValue);
    }

    @Override
    public synchronized boolean has(@NonNull final String key)
    {
        // Checks only that the key is present, unlike contains, which also compares the stored
        // value.
        return preferences.contains(key);
    }

    @Contract(pure = true)
    @Override
    public synchronized int length()
    {
        // Counts every key in the file, including keys written through any other handle opened on
        // the same name.
        return preferences.getAll().size();
    }

    @Override
    public synchronized void onSharedPreferenceChanged(@NonNull final SharedPreferences sharedPreferences,
                                                       @NonNull final String key)
    {
        // No new notification is posted after shutdown.
        if (isShutdown) {return;}// Shutdown = no async event

        // The copy is taken under the lock and handed to the posted task, so delivery runs without
        // holding this object's monitor.
        final List copy = ObjectUtil.synchronizedListCopy(listeners);
        if (copy.isEmpty()) {
            // No listeners, so return
            return;
        }

        // Delivery is asynchronous, so listeners run later on the primary thread, not on the
        // thread that made the change.
        taskManager.runOnPrimaryThread(() -> notifyListeners(copy, key));
    }

    @Override
    public synchronized void remove(@NonNull final String key)
    {
        if (isShutdown) {return;}

        preferences.edit().remove(key).apply();
    }

    @Override
    public synchronized void removeAll()
    {
        if (isShutdown) {return;}

        preferences.edit().clear().apply();
    }

    @Override
    public synchronized void removePrefsChangedListener(@NonNull final StoragePrefsChangedListener listener)
    {
        if (isShutdown) {return;}

        listeners.remove(listener);

        // Unregistering once the last listener is gone stops change callbacks that would find
        // nobody to notify.
        if (listeners.isEmpty() && registeredForChanges) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
            registeredForChanges = false;
        }
    }

    @Override
    public synchronized void setBoolean(@NonNull final String key, final boolean value)
    {
        if (isShutdown) {return;}

        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public synchronized void setDouble(@NonNull final String key, final double value)
    {
        if (isShutdown) {return;}

        // Raw bits preserve the exact double, NaN payloads included, and getDouble reverses the
        // conversion.
        final long adjustment = Double.doubleToRawLongBits(value);
        preferences.edit().putLong(key, adjustment).apply();
    }

    @Override
    public synchronized void setFloat(@NonNull final String key, final float value)
    {
        if (isShutdown) {return;}

        preferences.edit().putFloat(key, value).apply();
    }

    @Override
    public synchronized void setInt(@NonNull final String key, final int value)
    {
        if (isShutdown) {return;}

        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public synchronized void setJsonArray(@NonNull final String key, @NonNull final JsonArrayApi value)
    {
        if (isShutdown) {return;}

        // Saved as its toString text, which getJsonArray later parses back.
        final String raw = value.toString();
        preferences.edit().putString(key, raw).apply();
    }

    @Override
    public synchronized void setJsonObject(@NonNull final String key, @NonNull final JsonObjectApi value)
    {
        if (isShutdown) {return;}

        // Saved as text for getJsonObject to parse back.
        final String raw = value.toString();
        preferences.edit().putString(key, raw).apply();
    }

    @Override
    public synchronized void setLong(@NonNull final String key, final long value)
    {
        if (isShutdown) {return;}

        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public synchronized void setString(@NonNull final String key, @NonNull final String value)
    {
        if (isShutdown) {return;}

        preferences.edit().putString(key, value).apply();
    }

    @Override
    public synchronized void shutdown(final boolean clearData)
    {
        // Listeners are cleared and unregistered before the optional clear, so wiping the data
        // triggers no notifications.
        listeners.clear();
        if (registeredForChanges) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
            registeredForChanges = false;
        }

        if (clearData) {
            preferences.edit().clear().apply();
        }

        // The flag is set last so the clear above still runs. shutdown itself has no early return,
        // so calling it again with clearData true clears the file again.
        isShutdown = true;
    }

    private void notifyListeners(@NonNull final List copy,
                                 @NonNull final String key)
    {
        // Checked again here because shutdown may have run after the task was posted and before it
        // reached the primary thread.
        if (isShutdown) {return;}
        for (final Object listener : copy) {
            ((StoragePrefsChangedListener)listener).onStoragePrefsChanged(this, key);
        }
    }
}
