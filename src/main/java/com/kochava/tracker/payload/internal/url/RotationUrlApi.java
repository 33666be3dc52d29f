/*
 * Describes a rotation URL set: its type identifier, all its dated variations, a lookup of the
 * variation in effect on a given integer date, and its JSON form.
 */
package com.kochava.tracker.payload.internal.url;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * @exclude
 */
@AnyThread
public interface RotationUrlApi
{
    @NonNull
    @Contract(pure = true)
    String getTypeId();

    @Nullable
    RotationUrlVariationApi getVariation(final int ymd);

    @NonNull
    @Contract(pure = true)
    RotationUrlVariationApi[] getVariations();

    @NonNull
    JsonObjectApi toJson();
}
