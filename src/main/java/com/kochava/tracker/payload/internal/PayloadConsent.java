/*
 * PayloadConsentApi: whether consent is enabled and applies, the answer and when it was given.
 */
package com.kochava.tracker.payload.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.privacy.consent.internal.ConsentState;

import org.jetbrains.annotations.Contract;

/**
 * Holds one consent snapshot in four final fields and turns it into the JSON object that goes into
 * a payload. Instances come only from build. toJson only reads the fields, so the same snapshot
 * gives the same JSON each time it is called.
 */
@AnyThread
public final class PayloadConsent
        implements PayloadConsentApi
{
    private final boolean gdprEnabled;
    private final boolean gdprApplies;
    @NonNull
    private final ConsentState consentState;
    private final long consentStateTimeMillis;

    private PayloadConsent(final boolean gdprEnabled, final boolean gdprApplies, @NonNull final ConsentState consentState, final long consentStateTimeMillis)
    {
        this.gdprEnabled = gdprEnabled;
        this.gdprApplies = gdprApplies;
        this.consentState = consentState;
        this.consentStateTimeMillis = consentStateTimeMillis;
    }

    @NonNull
    @Contract("_, _, _, _ -> new")
    public static PayloadConsentApi build(final boolean gdprEnabled, final boolean gdprApplies, @NonNull final ConsentState consentState, final long consentStateTimeMillis)
    {
        // Each call builds a new instance and checks nothing, so a zero or negative time is kept
        // as given and only affects toJson.
        return new PayloadConsent(gdprEnabled, gdprApplies, consentState, consentStateTimeMillis);
    }

    @Override public boolean isGdprEnabled() { return gdprEnabled; }
    @Override public boolean isGdprApplies() { return gdprApplies; }
    @NonNull @Override public ConsentState getConsentState() { return consentState; }
    @Override public long getConsentStateTimeMillis() { return consentStateTimeMillis; }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi json = JsonObject.build();
        // The two GDPR flags merge into one "required" value that is true only when both are true;
        // enabled but not applying (true, false) sends false.
        json.setBoolean("required", gdprEnabled && gdprApplies);
        json.setString("status", consentState.key);
        // A time of zero or less means no answer time is known, so the "time" key is left out
        // rather than sent as zero. A positive time is sent in seconds, converted by
        // TimeUtil.millisToSeconds.
        if (consentStateTimeMillis > 0) {
            json.setLong("time", TimeUtil.millisToSeconds(consentStateTimeMillis));
        }
        return json;
    }
}
