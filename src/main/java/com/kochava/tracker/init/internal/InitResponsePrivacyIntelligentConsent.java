/*
 * Holds the two GDPR flags from the intelligent_consent part of the privacy response and moves
 * them to and from JSON. buildWithJson reads gdpr_enabled and gdpr_applies, each with false as its
 * fallback, and toJson writes the same two keys, so a round trip keeps both values; build gives
 * both flags false.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

/**
 * Refer to {@link InitResponsePrivacyIntelligentConsentApi}
 */
@AnyThread
public final class InitResponsePrivacyIntelligentConsent
        implements InitResponsePrivacyIntelligentConsentApi {

    public final boolean gdprEnabled;
    public final boolean gdprApplies;

    /**
     * Used only by build(); gives the same flags as buildWithJson applied to an object with
     * neither key.
     */
    private InitResponsePrivacyIntelligentConsent() {
        gdprEnabled = false;
        gdprApplies = false;
    }

    @Contract(pure = true)
    public InitResponsePrivacyIntelligentConsent(final boolean gdprEnabled,
                                                 final boolean gdprApplies)
    {
        this.gdprEnabled = gdprEnabled;
        this.gdprApplies = gdprApplies;
    }

    @Contract(pure = true, value = " -> new")
    public static @NonNull InitResponsePrivacyIntelligentConsentApi build() {
        return new InitResponsePrivacyIntelligentConsent();
    }

    @Contract("_ -> new")
    public static @NonNull InitResponsePrivacyIntelligentConsentApi buildWithJson(
            @NonNull final JsonObjectApi serializedJson)
    {
        final boolean gdprEnabled = serializedJson.getBoolean("gdpr_enabled", false);
        final boolean gdprApplies = serializedJson.getBoolean("gdpr_applies", false);
        return new InitResponsePrivacyIntelligentConsent(gdprEnabled, gdprApplies);
    }

    @Override
    @Contract(pure = true)
    public boolean isGdprApplies() {
        return gdprApplies;
    }

    @Override
    @Contract(pure = true)
    public boolean isGdprEnabled() {
        return gdprEnabled;
    }

    @Override
    public @NonNull JsonObjectApi toJson() {
        final JsonObjectApi json = JsonObject.build();
        // Both keys are written even when false, so the serialized object always carries two
        // entries.
        json.setBoolean("gdpr_enabled", gdprEnabled);
        json.setBoolean("gdpr_applies", gdprApplies);
        return json;
    }
}
