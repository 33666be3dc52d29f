/*
 * Holds the push notification settings from an init response, an enabled flag and a resend ID, and
 * moves them to and from JSON. buildWithJson reads enabled and resend_id with the same constants
 * the default constructor uses as fallbacks, so a response missing both keys yields the same
 * values as build(). toJson writes both keys back under the same names.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * Refer to {@link InitResponsePushNotificationsApi}
 */
@AnyThread
public final class InitResponsePushNotifications
        implements InitResponsePushNotificationsApi {
    /**
     * Shared by the default constructor and buildWithJson so the two default paths cannot drift
     * apart.
     */
    private static final boolean DEFAULT_ENABLED_VALUE = false;
    private static final String DEFAULT_RESEND_ID = "";

    public final boolean enabled;
    @NonNull
    public final String resendId;

    private InitResponsePushNotifications() {
        enabled = DEFAULT_ENABLED_VALUE;
        resendId = DEFAULT_RESEND_ID;
    }

    @Contract(pure = true)
    public InitResponsePushNotifications(final boolean enabled,
                                         @NonNull final String resendId) {
        this.enabled = enabled;
        this.resendId = resendId;
    }

    @Contract(pure = true, value = " -> new")
    public static @NonNull InitResponsePushNotificationsApi build() {
        return new InitResponsePushNotifications();
    }

    @Contract("_ -> new")
    public static @NonNull InitResponsePushNotificationsApi buildWithJson(
            @NonNull final JsonObjectApi serializedJson)
    {
        final boolean enabled = serializedJson.getBoolean("enabled", DEFAULT_ENABLED_VALUE);
        final String resendId = serializedJson.getString("resend_id", DEFAULT_RESEND_ID);
        return new InitResponsePushNotifications(enabled, resendId);
    }

    @Override
    @Contract(pure = true)
    public @NonNull String getResendId() {
        return resendId;
    }

    @Override
    @Contract(pure = true)
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public @NonNull JsonObjectApi toJson() {
        final JsonObjectApi json = JsonObject.build();
        json.setBoolean("enabled", enabled);
        // The resend ID is written even when it equals the default, so rebuilding from this JSON
        // gives back exactly the stored string.
        json.setString("resend_id", resendId);
        return json;
    }
}
