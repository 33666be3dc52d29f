/*
 * Lists the public SDK functions whose call durations are measured. Each constant is paired with
 * the string that Metric.functionCallDuration reports as the function_name label. Only value
 * leaves the enum, so renaming a constant changes nothing that is reported, while editing a string
 * changes the label that is sent. The group comments only sort the constants.
 */
package com.welredor.android.metrics

import androidx.annotation.RestrictTo

/**
 * Under the AndroidX annotation, lint flags uses from outside the library group, even though the
 * enum itself is public.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class ApiFunction(val value: String) {

    // Identity
    SET_IDENTITY("setIdentity"),
    SET_IDENTITIES("setIdentities"),

    // Metadata
    SET_TITLE("setTitle"),
    SET_URL("setUrl"),
    SET_REFERRER("setReferrer"),

    // Data
    TRACK_EVENT("trackEvent"),

    // Engine
    CLOSE("close"),

    // Cohorts
    COHORTS("cohorts"),
    COHORT_ACTIVATIONS("cohortActivations"),

    // QL
    QUERY_SEGMENTS("querySegments"),
    QUERY_REACTIONS("queryReactions"),

    // Client Triggered Activations
    TRIGGER_ACTION("triggerAction"),
    TRIGGER_ACTION_MAP("triggerActionMap"),
    CLOSE_TRIGGER("closeTrigger"),

    // Page Tracker
    CREATE_PAGE_TRACKER("createPageTracker"),
    CLOSE_PAGE_TRACKER("closePageTracker"),
    PAUSE_PAGE_TRACKER("pausePageTracker"),
    RESUME_PAGE_TRACKER("resumePageTracker"),
    TRACK_EVENT_PAGE_TRACKER("trackEventPageTracker"),
    UPDATE_VIEWED_PAGE_TRACKER("updateViewedPageTracker"),

    // Additional Segments
    ADD_REACTION_SEGMENTS("addReactionSegments"),

    // Ad Listener
    SET_WELREDOR_AD_LISTENER("setWelredorAdListener"),
    RECORD_APPNEXUS_AD_IMPRESSION("recordAppNexusAdImpression"),

    // Media Tracker
    CREATE_MEDIA_TRACKER("createMediaTracker"),
    STOP_MEDIA_TRACKER("stopMediaTracker"),
    PLAY_MEDIA_TRACKER("playMediaTracker"),
    PAUSE_MEDIA_TRACKER("pauseMediaTracker"),
    TRACK_EVENT_MEDIA_TRACKER("trackEventMediaTracker"),
    TRACK_EVENT_MEDIA_PROPERTIES_MEDIA_TRACKER(
        "trackEventMediaPropertiesMediaTracker"
    ),
    SET_DURATION_MEDIA_TRACKER("setDurationMediaTracker"),
    TRACK_AD_VIEW_MEDIA_TRACKER("trackAdViewMediaTracker"),

    // Ad Tracker
    CREATE_AD_TRACKER("createAdTracker"),
    PLAY_AD_TRACKER("playAdTracker"),
    PAUSE_AD_TRACKER("pauseAdTracker"),
    CLICKED_AD_TRACKER("clickedAdTracker"),
    COMPLETION_AD_TRACKER("completionAdTracker"),
    TRACK_EVENT_AD_TRACKER("trackEventAdTracker"),
    TRACK_EVENT_AD_PROPERTIES_AD_TRACKER("trackEventAdPropertiesAdTracker")
}
