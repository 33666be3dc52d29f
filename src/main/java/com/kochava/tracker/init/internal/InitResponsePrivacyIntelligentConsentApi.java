package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

/**
 * As part of the {@link InitResponsePrivacyApi}, this is the Intelligent Consent data
 * contained within the payload.
 *
 * <p>Marked <b>AnyThread</b> as the constructors of this class are thread safe.</p>
 */
@AnyThread
public interface InitResponsePrivacyIntelligentConsentApi {
    /**
     * As controlled by the server side of the SDK.
     *
     * @return True if GDPR consent prompting is enabled for the app. False if it is not.
     */
    boolean isGdprEnabled();

    /**
     * As controlled by consent signals from the server. Note that if GDPR does not apply, the
     * connector SDK may not prompt the user to consent and instead immediately override the
     * privacy controls with consentGranted as false; this ensures compliance in the event that
     * consent signals from the server do not match with servers that are actually processing
     * consent.
     *
     * @return True if GDPR applies. False if it does not.
     */
    boolean isGdprApplies();

    /**
     * Serializes this object back into a json object. This is intended to allow the ability to
     * cleanly pass this object through Android intents.
     *
     * @return The object as JSON.
     */
    @NonNull JsonObjectApi toJson();
}
