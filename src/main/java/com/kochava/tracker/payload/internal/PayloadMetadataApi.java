/*
 * Describes the read-only metadata carried with a payload: its type and send method, creation
 * timing values, process uptime, and activity-state counters. It also gives a JSON form of that
 * metadata. Implementations may be called from any thread. Because toJson is declared pure,
 * calling it must not change the object, so it can be called repeatedly, for example once per send
 * attempt.
 */
package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * @exclude
 */
@AnyThread
public interface PayloadMetadataApi
{
    @NonNull
    PayloadType getPayloadType();

    @NonNull
    PayloadMethod getPayloadMethod();

    long getCreationStartTimeMillis();

    long getCreationTimeMillis();

    long getUptimeMillis();

    /**
     * Get the total number of times the activity was in active state when this activity was created.
     *
     * @return A value 0 to infinity.
     */
    long getCreationStartCount();

    /**
     * Check if the application is currently in active state.
     *
     * @return '{@code true}' when active.
     */
    boolean isStateActive();

    /**
     * Get the total number of times the activity was in active state.
     *
     * @return A value 0 to infinity.
     */
    int getStateActiveCount();

    /**
     * Gets this object as a {@link JsonObjectApi}.
     *
     * @return This object as a {@link JsonObjectApi}.
     */
    @NonNull
    @Contract(pure = true)
    JsonObjectApi toJson();
}
