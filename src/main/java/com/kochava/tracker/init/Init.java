/*
 * Holds the single consent flag supplied at initialization and exposes it through InitApi;
 * instances come from the static build methods and never change after construction. buildWithJson
 * reads the same "consentGdprApplies" key that toJson writes, and defaults to false when it is
 * absent, so a JSON round trip keeps the value.
 */
package com.kochava.tracker.init;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

@AnyThread
public final class Init
        implements InitApi
{
    @NonNull
    @Contract(" -> new")
    public static InitApi build()
    {
        return new Init();
    }

    @NonNull
    @Contract(pure = true, value = "_ -> new")
    public static InitApi build(final boolean consentGdprApplies)
    {
        return new Init(consentGdprApplies);
    }

    @NonNull
    @Contract("_ -> new")
    public static InitApi buildWithJson(@NonNull final JsonObjectApi objectApi)
    {
        // A missing key falls back to false, the same value the no-argument build() produces.
        final boolean consentGdprApplies = objectApi.getBoolean("consentGdprApplies", false);

        return new Init(consentGdprApplies);
    }

    public final boolean consentGdprApplies;

    private Init()
    {
        consentGdprApplies = false;
    }

    public Init(final boolean consentGdprApplies)
    {
        this.consentGdprApplies = consentGdprApplies;
    }

    @Override
    @Contract(pure = true)
    public boolean isConsentGdprApplies()
    {
        return consentGdprApplies;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public JSONObject toJson()
    {
        // The result is converted with toJSONObject into an org.json JSONObject, unlike the
        // internal response classes, which return JsonObjectApi.
        final JsonObjectApi objectApi = JsonObject.build();
        objectApi.setBoolean("consentGdprApplies", consentGdprApplies);
        return objectApi.toJSONObject();
    }
}
