package com.kochava.core.storage.prefs.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * @hide
 *
 * This interface wraps Android's {@link android.content.SharedPreferences}.
 */
@AnyThread
public interface StoragePrefsApi
{
    /**
     * Adds a listener for when preferences changes. A listener that was already added
     * is only attached once.
     *
     * @param listener Callback.
     */
    void addPrefsChangedListener(@NonNull final StoragePrefsChangedListener listener);

    /**
     * Does a data check to see if the value exists under a given key. Use this preferably when
     * you need to check if a flag or some other value matches.
     *
     * @param key   The key.
     * @param value What the value should be. Datatype will only check for value equivalence
     *              if it is String, Boolean, Integer, Long, Float, Double, JsonArray or JsonObject.
     *              Any other datatype automatically fails.
     * @return True on success, false otherwise.
     */
    @Contract(pure = true)
    boolean contains(@NonNull final String key, @NonNull final Object value);

    /**
     * Retrieves the data to a key, else the default value.
     *
     * @param key The key to find.
     * @return The default value on failure, value if found.
     */
    @Nullable
    @Contract("_,!null -> !null")
    Boolean getBoolean(@NonNull final String key, @Nullable final Boolean defaultValue);

    /**
     * Retrieves the data to a key, else the default value.
     *
     * @param key The key to find.
     * @return The default value on failure, value if found.
     */
    @Nullable
    @Contract("_,!null -> !null")
    Double getDouble(@NonNull final String key, @Nullable final Double defaultValue);

    /**
     * Retrieves the data to a key, else the default value.
     *
     * @param key The key to find.
     * @return The default value on failure, value if found.
     */
    @Nullable
    @Contract("_,!null -> !null")
    Float getFloat(@NonNull final String key, @Nullable final Float defaultValue);

    /**
     * Retrieves the data to a key, else the default value.
     *
     * @param key The key to find.
     * @return The default value on failure, value if found.
     */
    @Nullable
    @Contract("_,!null -> !null")
    Integer getInt(@NonNull final String key, @Nullable final Integer defaultValue);

    /**
     * Retrieves the data to a key, else the default value.
     *
     * @param key The key to find.
     * @return The default value on failure, value if found.
     */
    @Nullable
    @Contract("_,!null -> !null")
    JsonArrayApi getJsonArray(@NonNull final String key, @Nullable final JsonArrayApi defaultValue);

    /**
     * Retrieves the data to a key.
     *
     * @param key The key to find.
     * @return Never null if required is true.
     */
    @Nullable
    @Contract("_,true -> !null")
    JsonArrayApi getJsonArray(@NonNull final String key, final boolean required);

    /**
     * Retrieves the data to a key, else the default value.
     *
     * @param key The key to find.
     * @return The default value on failure, value if found.
     */
    @Nullable
    @Contract("_,!null -> !null")
    JsonObjectApi getJsonObject(@NonNull final String key, @Nullable final JsonObjectApi defaultValue);

    /**
     * Retrieves the data to a key.
     *
     * @param key The key to find.
     * @return Never null if required is true.
     */
    @Nullable
    @Contract("_,true -> !null")
    JsonObjectApi getJsonObject(@NonNull final String key, final boolean required);

    /**
     * Retrieves the data to a key, else the default value.
     *
     * @param key The key to find.
     * @return The default value on failure, value if found.
     */
    @Nullable
    @Contract("_,!null -> !null")
    Long getLong(@NonNull final String key, @Nullable final Long defaultValue);

    /**
     * Retrieves the data to a key, else the default value.
     *
     * @param key The key to find.
     * @return The default value on failure, value if found.
     */
    @Nullable
    @Contract("_,!null -> !null")
    String getString(@NonNull final String key, @Nullable final String defaultValue);

    /**
     * Return whether the given key exists in the storage.
     *
     * @param key The key to check for.
     * @return True if found, false otherwise.
     */
    boolean has(@NonNull final String key);

    /**
     * Returns the number of entries in the storage.
     *
     * @return The count of items.
     */
    @Contract(pure = true)
    int length();

    /**
     * Removes a particular key from the storage.
     *
     * @param key The key to remove.
     */
    void remove(@NonNull final String key);

    /**
     * A complete wipe of the storage.
     */
    void removeAll();

    /**
     * Removes a preferences changed listener.
     *
     * @param listener Callback.
     */
    void removePrefsChangedListener(@NonNull final StoragePrefsChangedListener listener);

    /**
     * Stores the data.
     *
     * @param key   The key to find.
     * @param value The value to store.
     */
    void setBoolean(@NonNull final String key, final boolean value);

    /**
     * Stores the data.
     *
     * @param key   The key to find.
     * @param value The value to store.
     */
    void setDouble(@NonNull final String key, final double value);

    /**
     * Stores the data.
     *
     * @param key   The key to find.
     * @param value The value to store.
     */
    void setFloat(@NonNull final String key, final float value);

    /**
     * Stores the data.
     *
     * @param key   The key to find.
     * @param value The value to store.
     */
    void setInt(@NonNull final String key, final int value);

    /**
     * Stores the data.
     *
     * @param key   The key to find.
     * @param value The value to store.
     */
    void setJsonArray(@NonNull final String key, @NonNull final JsonArrayApi value);

    /**
     * Stores the data.
     *
     * @param key   The key to find.
     * @param value The value to store.
     */
    void setJsonObject(@NonNull final String key, @NonNull final JsonObjectApi value);

    /**
     * Stores the data.
     *
     * @param key   The key to find.
     * @param value The value to store.
     */
    void setLong(@NonNull final String key, final long value);

    /**
     * Stores the data.
     *
     * @param key   The key to find.
     * @param value The value to store.
     */
    void setString(@NonNull final String key, @NonNull final String value);

    /**
     * Called on shutdown, removes all listeners and stops any further changes.
     *
     * @param clearData If the shutdown should clear data from disk.
     */
    void shutdown(final boolean clearData);
}
