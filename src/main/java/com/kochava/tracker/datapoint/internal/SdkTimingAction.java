/*
 * The milestones recorded in the sdk timing string; each is recorded once, under its key, with
 * the milliseconds since the milestone before it.
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public enum SdkTimingAction
{
    GoogleReferrerCompleted("gr"),
    MetaReferrerCompleted("mr"),
    PrivacySleepDisabled("ps"),
    ConsentUnrestricted("cu"),
    InstantAppDeeplinkReady("ia"),
    HostSleepDisabled("hs");

    @NonNull
    public final String key;

    SdkTimingAction(@NonNull final String key)
    {
        this.key = key;
    }
}
