/*
 * Holds the install section of an init response: a resend identifier and whether updates are
 * enabled. build gives an empty resend id with updates on, and buildWithJson reads resend_id and
 * updates_enabled with those same fallbacks. toJson writes both back under the same keys, so a
 * stored section parses back unchanged. The fields are final, so an instance is immutable once
 * built.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseInstall
    implements InitResponseInstallApi
{
    public final String resendId;
    public final boolean updatesEnabled;

    public InitResponseInstall(@NonNull final String resendId,
                               final boolean updatesEnabled)
    {
        this.resendId = resendId;
        this.updatesEnabled = updatesEnabled;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseInstallApi build()
    {
        // Matches the fallbacks in buildWithJson, so an absent section and a section missing both
        // keys yield the same values.
        return new InitResponseInstall("", true);
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseInstallApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        // A missing key yields an empty string, never null, which keeps the non-null contract of
        // getResendId.
        final String resendId = json.getString("resend_id", "");
        final boolean updatesEnabled = json.getBoolean("updates_enabled", true);

        return new InitResponseInstall(resendId, updatesEnabled);
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public String getResendId()
    {
        return resendId;
    }

    @Contract(pure = true)
    @Override
    public boolean isUpdatesEnabled()
    {
        return updatesEnabled;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi response = JsonObject.build();
        response.setString("resend_id", resendId);
        response.setBoolean("updates_enabled", updatesEnabled);
        return response;
    }
}
