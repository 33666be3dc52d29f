/*
 * Carries one tracked item, either an event or a view. Each constructor sets category to match and
 * leaves the other kind null, so a reader checks category or tests the getters for null.
 */
package com.renrovo.analytics;

import java.io.Serializable;

/**
 * What is tracked: an event (CATEGORY_EVENT) or a view (CATEGORY_VIEW).
 */
public class AnalyticsPayload implements Serializable {
    public static final String CATEGORY_EVENT = "event";
    public static final String CATEGORY_VIEW = "view";

    /**
     * Either CATEGORY_EVENT or CATEGORY_VIEW, fixed by the constructor.
     */
    public final String category;
    private final AnalyticsEvent analyticsEvent;
    private final TrackView trackView;

    public AnalyticsPayload(AnalyticsEvent analyticsEvent) {
        this.category = CATEGORY_EVENT;
        this.analyticsEvent = analyticsEvent;
        this.trackView = null;
    }

    public AnalyticsPayload(TrackView trackView) {
        this.category = CATEGORY_VIEW;
        this.analyticsEvent = null;
        this.trackView = trackView;
    }

    public AnalyticsEvent getAnalyticsEvent() {
        return analyticsEvent;
    }

    public TrackView getTrackView() {
        return trackView;
    }

    @Override
    public String toString() {
        // Example: an event payload prints as "event: " followed by the event's toString.
        return category + ": " + (analyticsEvent != null ? analyticsEvent : trackView);
    }
}
