package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * As part of the {@link InitResponsePayloadApi}, this is the <b>push_notifications</b> data
 * contained within the payload.
 *
 * <p>Marked <b>AnyThread</b> as the constructors of this class are thread safe.</p>
 */
@AnyThread
public interface InitResponsePushNotificationsApi {
    /**
     * True indicates the push aspect of the SDK is enabled. False indicates it is not.
     *
     * @return True if the push aspect is enabled, false otherwise.
     */
    @Contract(pure = true)
    boolean isEnabled();

    /**
     * The resend ID.
     *
     * @return The resend ID.
     */
    @NonNull @Contract(pure = true)
    String getResendId();

    /**
     * Serializes this object back into a json object. This is intended to allow the ability to
     * cleanly pass this object through Android intents.
     *
     * @return The object as JSON.
     */
    @NonNull JsonObjectApi toJson();
}
