/*
 * Describes one dated URL variation: its start date as text and as an int, the URLs in effect from
 * that date, and a JSON form of the variation.
 */
package com.kochava.tracker.payload.internal.url;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * @exclude
 */
@AnyThread
public interface RotationUrlVariationApi
{
    @NonNull
    @Contract(pure = true)
    String getStartYmd();

    @Contract(pure = true)
    int getStartYmdInt();

    @NonNull
    @Contract(pure = true)
    Uri[] getUrls();

    @NonNull
    JsonObjectApi toJson();
}
