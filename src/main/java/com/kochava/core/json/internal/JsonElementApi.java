/*
 * One JSON value of any kind (object, array, string, number, boolean or null) with type checks and
 * typed views.
 */
package com.kochava.core.json.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface JsonElementApi
{
    @NonNull
    @Contract(pure = true)
    JsonArrayApi asJsonArray();

    @NonNull
    @Contract(pure = true)
    JsonObjectApi asJsonObject();

    @NonNull
    @Contract(pure = true)
    Object asObject();

    @Nullable
    @Contract(pure = true)
    String asString();

    @Contract(pure = true)
    boolean isJsonArray();

    @Contract(pure = true)
    boolean isJsonObject();

    @Contract(pure = true)
    boolean isNull();

    @Contract(pure = true)
    boolean isString();

    @Override
    @NonNull
    @Contract(pure = true)
    String toString();
}
