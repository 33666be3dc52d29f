/*
 * Stores the consent state, which is non-null both ways, and its time in milliseconds as get/set
 * pairs; load and shutdown come from ProfileSubApi.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.privacy.consent.internal.ConsentState;

@AnyThread
public interface ProfilePrivacyApi
        extends ProfileSubApi
{
    @NonNull ConsentState getConsentState();

    void setConsentState( @NonNull ConsentState consentState );

    long getConsentStateTimeMillis();

    void setConsentStateTimeMillis( long consentStateTimeMillis );
}
