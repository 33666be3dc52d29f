package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileApi;

import java.util.List;

/**
 * As part of the {@link InitResponsePayloadApi}, this is the <b>privacy</b> data
 * contained within the payload.
 *
 * <p>Marked <b>AnyThread</b> as the constructors of this class are thread safe.</p>
 */
@AnyThread
public interface InitResponsePrivacyApi {
    /**
     * In profile-less mode, this is a collection of custom ID keys that are
     * exceptions to the denyCustom deny rules.  This is useful if a specific custom "case ID"
     * or similar is desired for later use in a postback, but not the user ID or other custom
     * identifier.  Note that in profile-less mode, only a subset of custom ID keys can be allowed
     * by a deny directive based on the order in which identifiers are set; if an identifier is set
     * before a deny directive, the particular identifier cannot be denied due to race conditions
     * with storing data. See privacy settings.
     *
     * @return The {@link List} of {@link String} custom ID keys to allow.
     */
    @NonNull List<String> getAllowCustomIds();

    /**
     * In profile-less mode, this is a collection of standard event names that are
     * exceptions to the denyStandard deny rules.  This would be more useful in combination with
     * particular event datapoints.  For example, the product ID of a free version of a feature
     * (product) could be stored, in addition to the event name, though the majority of
     * other event-level data would not be fetched.  Note that in profile-less mode, only a
     * subset of standard events can be fetched in an allow directive based on the order in which
     * events are logged; if an event is logged before a deny directive, the particular event type
     * cannot be allowed due to race conditions with storing data. See privacy settings.
     *
     * @return The {@link List} of {@link String} standard event names to allow.
     */
    @NonNull List<String> getAllowEventNames();

    /**
     * In profile-less mode, in addition to being managed by deny event names, the array of event
     * names is ignored by default to allow all events to fail open, in the event the array of
     * event names is blank.  If this setting is active, the array of event names can be used as
     * a deny list, where otherwise tracking code or SDK defaults would dictate all events fail
     * open in the event the array of event names is blank. See privacy settings.
     *
     * @return True if the array of event names should be applied. False otherwise.
     */
    boolean isAllowEventNamesEnabled();

    /**
     * In profile-less mode, this is an object of default datapoints. Any events with fetched
     * values for a key in this object will overwrite the default value.  In addition, the SDK
     * will remove all datapoints that are denied (e.g., if "value" : false was set in the deny
     * array of datapoint keys, the value datapoint wouldn't be stored), excluding keys defined
     * here (to allow overwrite of the deny). Note that having a non-empty denyDatapoints array is
     * incompatible with having an empty denyStandard array; the SDK will remove any datapoint keys
     * that are contextually related to fetching events if the SDK feature is turned off in the
     * non-empty denyStandard array. See privacy settings.
     *
     * @return The {@link List} of {@link String} default datapoint settings.
     */
    @NonNull List<String> getDenyDatapoints();

    /**
     * In profile-less mode, this is a collection of event names to deny. See privacy settings.
     *
     * @return The {@link List} of {@link String} event names to deny.
     */
    @NonNull List<String> getDenyEventNames();

    /**
     * In profile-less mode, this is a collection of identity link keys that are
     * exceptions to the denyLink deny rule (i.e. the devicePlatform field could be fetched from
     * an identity link, though the device ID is not fetched). See privacy settings.
     *
     * @return The {@link List} of {@link String} to deny.
     */
    @NonNull List<String> getDenyIdentityLinks();

    /**
     * Intelligent Consent properties.
     *
     * @return The object as Intelligent Consent.
     */
    @NonNull InitResponsePrivacyIntelligentConsentApi getIntelligentConsent();

    /**
     * When Configuration is in profile tracking mode, privacy profiles are evaluated
     * individually and thus when referenced, the objects in this array are not conjugated.
     *
     * @return The set of profiles.
     */
    @NonNull List<PrivacyProfileApi> getProfiles();

    /**
     * Serializes this object back into a json object. This is intended to allow the ability to
     * cleanly pass this object through Android intents.
     *
     * @return The object as JSON.
     */
    @NonNull JsonObjectApi toJson();
}
