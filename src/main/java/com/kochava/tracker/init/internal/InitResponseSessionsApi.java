package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * As part of the {@link InitResponsePayloadApi}, this is the <b>sessions</b> data
 * contained within the payload.
 *
 * <p>Marked <b>AnyThread</b> as the constructors of this class are thread safe.</p>
 */
@AnyThread
public interface InitResponseSessionsApi {
    /**
     * The minimum allowed time for a session since there has been resume after a pause. Events
     * tracked during this period may not be tracked, depending on their specific configuration. A
     * backgrounding of the app that is less than the specified time is considered a session.
     *
     * @return The amount of time in milliseconds.
     */
    @Contract(pure = true)
    long getMinimumMillis();

    /**
     * In addition to the minimum time provided, if there is a pause and resume interval that is
     * less than this duration, the app will remain in the same session. The session will not reset
     * until the app returns to its default state.
     *
     * <p>Note that this value may exclude the Minimum time or end after the Minimum time.</p>
     *
     * @return The amount of time in milliseconds.
     */
    @Contract(pure = true)
    long getWindowMillis();

    /**
     * Represents if the server wants the SDK to track <b>session</b> events. True means track,
     * false means not.
     *
     * @return True if the session event is tracked, false otherwise.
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
