package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * As part of the {@link InitResponsePayloadApi}, this is the <b>samsung_referrer</b> data
 * contained within the payload.
 *
 * <p>Marked <b>AnyThread</b> as the constructors of this class are thread safe.</p>
 */
@AnyThread
public interface InitResponseSamsungReferrerApi {
    /**
     * The maximum number of retries to attempt.
     *
     * @return The number of retries to attempt.
     */
    @Contract(pure = true)
    int getRetries();

    /**
     * After a failed SDK attempt, the amount of time waited between retries.
     *
     * @return The time in milliseconds to wait.
     */
    @Contract(pure = true)
    long getRetryWaitMillis();

    /**
     * The time allotted for a connection attempt.
     *
     * @return The time in milliseconds to wait.
     */
    @Contract(pure = true)
    long getTimeoutMillis();

    /**
     * If true the SDK will run with the stated parameters. False means the SDK will not be run.
     *
     * @return True if the SDK should run, false otherwise.
     */
    @Contract(pure = true)
    boolean isEnabled();

    /**
     * Serializes this object back into a json object. This is intended to allow the ability to
     * cleanly pass this object through Android intents.
     *
     * @return The object as JSON.
     */
    @NonNull JsonObjectApi toJson();
}
