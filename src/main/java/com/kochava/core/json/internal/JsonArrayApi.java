/*
 * A JSON array wrapper with typed, index-based reads that fall back to a default, adds that can
 * refuse duplicates, and conversion to org.json and to a JsonElement.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.Contract;
import org.json.JSONArray;

@AnyThread
public interface JsonArrayApi
{
    boolean addJsonObject(@NonNull JsonObjectApi value, boolean allowDuplicate);

    boolean addString(@NonNull String value, boolean allowDuplicate);

    @Contract(pure = true)
    boolean contains(@NonNull Object value);

    @NonNull
    @Contract(pure = true)
    JsonArrayApi copy();

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    Double getDouble(int index, @Nullable Double defaultValue);

    @Nullable
    @Contract(pure = true, value = "_,true -> !null")
    JsonObjectApi getJsonObject(int index, boolean emptyIfOptFails);

    @Nullable
    @Contract(pure = true, value = "_,!null -> !null")
    String getString(int index, @Nullable String defaultValue);

    @Contract(pure = true)
    int length();

    @NonNull
    @Contract(pure = true)
    String prettyPrint();

    @NonNull
    @Contract(pure = true)
    JSONArray toJSONArray();

    @NonNull
    JsonElementApi toJsonElement();

    @Override
    @NonNull
    @Contract(pure = true)
    String toString();
}
