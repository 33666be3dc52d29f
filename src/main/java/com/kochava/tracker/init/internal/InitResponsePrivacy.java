/*
 * Holds the privacy section of an init response as arrays, a flag and a nested intelligent-consent
 * object, and converts it to and from JSON. buildWithJson reads each key, turns JSON arrays into
 * String arrays through ObjectUtil and profile objects through PrivacyProfile.buildWithJson, then
 * passes them to the public constructor. toJson writes the same keys back, so a value serialized
 * with toJson can be rebuilt with buildWithJson. build gives an instance with every list empty and
 * the flag false, and the list getters hand out fresh lists copied from the stored arrays.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfile;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * Refer to {@link InitResponsePrivacyApi}
 */
@AnyThread
public final class InitResponsePrivacy
        implements InitResponsePrivacyApi {
    /**
     * Profile objects. This array holds nulls only if a caller passes them to the public
     * constructor, since buildProfilesFromJson never adds one.
     */
    @NonNull
    public final PrivacyProfileApi[] profiles;
    @NonNull
    public final String[] allowCustomIds;
    @NonNull
    public final String[] denyDatapoints;
    @NonNull
    public final String[] denyEventNames;
    @NonNull
    public final String[] allowEventNames;
    /**
     * Read from allow_event_names_enabled and false in the default instance. It is kept apart from
     * allowEventNames, so an empty list with the flag off and an empty list with the flag on are
     * distinct states.
     */
    public final boolean allowEventNamesEnabled;
    @NonNull
    public final String[] denyIdentityLinks;
    @NonNull
    public final InitResponsePrivacyIntelligentConsentApi intelligentConsent;

    /**
     * Constructs with empty defaults.
     */
    private InitResponsePrivacy() {
        profiles = new PrivacyProfileApi[0];
        allowCustomIds = new String[0];
        denyDatapoints = new String[0];
        denyEventNames = new String[0];
        allowEventNames = new String[0];
        allowEventNamesEnabled = false;
        denyIdentityLinks = new String[0];
        // The nested consent object is never null in the default instance; its own default gives
        // both GDPR flags false.
        intelligentConsent = InitResponsePrivacyIntelligentConsent.build();
    }

    /**
     * Stores each array as given without copying, so the instance shares those arrays with whoever
     * built them; nothing here checks for null.
     */
    public InitResponsePrivacy(@NonNull final PrivacyProfileApi[] profiles,
                               @NonNull final String[] allowCustomIds,
                               @NonNull final String[] denyDatapoints,
                               @NonNull final String[] denyEventNames,
                               @NonNull final String[] allowEventNames,
                               final boolean allowEventNamesEnabled,
                               @NonNull final String[] denyIdentityLinks,
                               @NonNull final InitResponsePrivacyIntelligentConsentApi intelligentConsent)
    {
        this.profiles = profiles;
        this.allowCustomIds = allowCustomIds;
        this.denyDatapoints = denyDatapoints;
        this.denyEventNames = denyEventNames;
        this.allowEventNames = allowEventNames;
        this.allowEventNamesEnabled = allowEventNamesEnabled;
        this.denyIdentityLinks = denyIdentityLinks;
        this.intelligentConsent = intelligentConsent;
    }

    /**
     * Null profiles are skipped rather than serialized, so an array of three profiles with one
     * null gives a JSON array of two objects.
     */
    public static @NonNull JsonArrayApi toJsonArray(
            @NonNull final PrivacyProfileApi[] profiles) {
        final JsonArrayApi array = JsonArray.build();
        for (final PrivacyProfileApi profile : profiles) {
            if (profile == null) {
                continue;
            }
            array.addJsonObject(profile.toJson(), true);
        }
        return array;
    }

    /**
     * Entries for which getJsonObject returns null are skipped, so the result holds one profile
     * per object entry; for example, a JSON array of four entries where one yields null gives
     * three profiles. An empty JSON array gives an empty, non-null array.
     */
    public static @NonNull PrivacyProfileApi[] buildProfilesFromJson(
            @NonNull final JsonArrayApi jsonProfiles)
    {
        final List<PrivacyProfileApi> profiles = new ArrayList<>();
        for (int i = 0; i < jsonProfiles.length(); i++) {
            final JsonObjectApi jsonProfile = jsonProfiles.getJsonObject(i, false);
            if (jsonProfile == null) {
                continue;
            }
            profiles.add(PrivacyProfile.buildWithJson(jsonProfile));
        }
        return profiles.toArray(new PrivacyProfileApi[0]);
    }

    /**
     * Build an instance using the defaults.
     *
     * @return A new instance.
     */
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponsePrivacyApi build() {
        return new InitResponsePrivacy();
    }

    /**
     * Build an instance from the stored values.
     *
     * @param serializedJson Required.
     * @return A new instance.
     */
    @NonNull
    @Contract("_ -> new")
    public static InitResponsePrivacyApi buildWithJson(@NonNull final JsonObjectApi serializedJson) {
        final PrivacyProfileApi[] profiles =
                buildProfilesFromJson(serializedJson.getJsonArray("profiles", true));
        final String[] allowCustomIds =
                ObjectUtil.jsonArrayToStringArray(
                    serializedJson.getJsonArray("allow_custom_ids", true));
        final String[] denyDatapoints =
                ObjectUtil.jsonArrayToStringArray(
                        serializedJson.getJsonArray("deny_datapoints", true));
        final String[] denyEventNames =
                ObjectUtil.jsonArrayToStringArray(
                        serializedJson.getJsonArray("deny_event_names", true));
        final String[] allowEventNames =
                ObjectUtil.jsonArrayToStringArray(
                        serializedJson.getJsonArray("allow_event_names", true));
        // The fallback false matches the default constructor, so a response without this key
        // leaves the flag as build() would.
        final boolean allowEventNamesEnabled =
                serializedJson.getBoolean("allow_event_names_enabled", false);
        final String[] denyIdentityLinks =
                ObjectUtil.jsonArrayToStringArray(
                        serializedJson.getJsonArray("deny_identity_links", true));
        // The nested object is parsed by its own class, which reads gdpr_enabled and gdpr_applies.
        final InitResponsePrivacyIntelligentConsentApi intelligentConsent =
                InitResponsePrivacyIntelligentConsent.buildWithJson(
                        serializedJson.getJsonObject("intelligent_consent", true));
        return new InitResponsePrivacy(profiles,
                                       allowCustomIds,
                                       denyDatapoints,
                                       denyEventNames,
                                       allowEventNames,
                                       allowEventNamesEnabled,
                                       denyIdentityLinks,
                                       intelligentConsent);
    }

    @Contract(pure = true)
    @Override
    public @NonNull List<String> getAllowCustomIds() {
        // Copies into a new ArrayList, so callers can add or remove items without touching the
        // stored array; every list getter here follows the same pattern.
        return new ArrayList<>(Arrays.asList(allowCustomIds));
    }

    @Contract(pure = true)
    @Override
    public @NonNull List<String> getAllowEventNames() {
        return new ArrayList<>(Arrays.asList(allowEventNames));
    }

    @Contract(pure = true)
    @Override
    public @NonNull List<String> getDenyDatapoints() {
        return new ArrayList<>(Arrays.asList(denyDatapoints));
    }

    @Contract(pure = true)
    @Override
    public @NonNull List<String> getDenyEventNames() {
        return new ArrayList<>(Arrays.asList(denyEventNames));
    }

    @Contract(pure = true)
    @Override
    public @NonNull List<String> getDenyIdentityLinks() {
        return new ArrayList<>(Arrays.asList(denyIdentityLinks));
    }

    @Contract(pure = true)
    @Override
    public @NonNull InitResponsePrivacyIntelligentConsentApi getIntelligentConsent() {
        return intelligentConsent;
    }

    @Contract(pure = true)
    @Override
    public @NonNull List<PrivacyProfileApi> getProfiles() {
        // The list is a copy, but the profile objects in it are the same instances this object
        // holds.
        return new ArrayList<>(Arrays.asList(profiles));
    }

    @Contract(pure = true)
    @Override
    public boolean isAllowEventNamesEnabled() {
        return allowEventNamesEnabled;
    }

    @Override
    public @NonNull JsonObjectApi toJson() {
        final JsonObjectApi json = JsonObject.build();
        // Key names here must stay identical to those read in buildWithJson, or a
        // serialize-then-rebuild round trip would lose that field.
        json.setJsonArray("profiles", toJsonArray(profiles));
        json.setJsonArray("allow_custom_ids", ObjectUtil.stringArrayToJsonArray(allowCustomIds));
        json.setJsonArray("deny_datapoints", ObjectUtil.stringArrayToJsonArray(denyDatapoints));
        json.setJsonArray("deny_event_names", ObjectUtil.stringArrayToJsonArray(denyEventNames));
        json.setJsonArray("allow_event_names", ObjectUtil.stringArrayToJsonArray(allowEventNames));
        json.setBoolean("allow_event_names_enabled", allowEventNamesEnabled);
        json.setJsonArray("deny_identity_links", ObjectUtil.stringArrayToJsonArray(denyIdentityLinks));
        json.setJsonObject("intelligent_consent", intelligentConsent.toJson());
        return json;
    }
}
