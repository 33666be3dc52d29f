/*
 * Declares the JSON object contract that callers depend on, so data can be read, compared and
 * merged without naming the implementing class. Getters return a default or an empty value rather
 * than throwing, and setters report failure as false.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

@AnyThread
public interface JsonObjectApi
{
    /**
     * True when the value stored under the key equals the given value; a missing key is compared
     * as null.
     */
    @Contract(pure = true)
    boolean contains(@NonNull String key, @NonNull Object value);

    @NonNull
    @Contract(pure = true)
    JsonObjectApi copy();

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    Boolean getBoolean(@NonNull String key, @Nullable Boolean defaultValue);

    /**
     * Gives the entries of oldObject whose values are missing or different here, keeping the old
     * values.
     */
    @NonNull
    @Contract(pure = true)
    JsonObjectApi getDiff(@NonNull JsonObjectApi oldObject);

    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    Double getDouble(@NonNull String key, @Nullable Double defaultValue);

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    Float getFloat(@NonNull String key, @Nullable Float defaultValue);

    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    Integer getInt(@NonNull String key, @Nullable Integer defaultValue);

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    JsonArrayApi getJsonArray(@NonNull String key, @Nullable JsonArrayApi defaultValue);

    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    JsonArrayApi getJsonArray(@NonNull String key, boolean emptyIfOptFails);

    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    JsonElementApi getJsonElement(@NonNull String key, boolean emptyIfOptFails);

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    JsonObjectApi getJsonObject(@NonNull String key, @Nullable JsonObjectApi defaultValue);

    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    JsonObjectApi getJsonObject(@NonNull String key, boolean emptyIfOptFails);

    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    Long getLong(@NonNull String key, @Nullable Long defaultValue);

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    String getString(@NonNull String key, @Nullable String defaultValue);

    @Contract(pure = true)
    boolean has(@NonNull String key);

    boolean isNull(@NonNull String key);

    /**
     * True when every entry of the argument is present here with an equal value.
     */
    @Contract(pure = true)
    boolean isSubset(@NonNull JsonObjectApi superset);

    /**
     * Copies the argument's entries over this object one level deep, replacing values under shared
     * keys.
     */
    void join(@NonNull JsonObjectApi superset);

    /**
     * Like join, but a nested object present on both sides is merged with join instead of being
     * replaced.
     */
    void joinRecursive(@NonNull JsonObjectApi superset);

    List<String> keys();

    @Contract(pure = true)
    int length();

    @NonNull
    @Contract(pure = true)
    String prettyPrint();

    boolean remove(@NonNull String key);

    void removeAll();

    boolean setBoolean(@NonNull String key, boolean value);

    boolean setDouble(@NonNull String key, double value);

    boolean setFloat(@NonNull String key, float value);

    boolean setInt(@NonNull String key, int value);

    boolean setJsonArray(@NonNull String key, @NonNull JsonArrayApi value);

    boolean setJsonElement(@NonNull String key, @NonNull JsonElementApi value);

    boolean setJsonObject(@NonNull String key, @NonNull JsonObjectApi value);

    boolean setLong(@NonNull String key, long value);

    boolean setNull(@NonNull String key);

    boolean setString(@NonNull String key, @NonNull String value);

    @NonNull
    @Contract(pure = true)
    JSONObject toJSONObject();

    @NonNull
    JsonElementApi toJsonElement();

    @Override
    @NonNull
    @Contract(pure = true)
    String toString();
}
