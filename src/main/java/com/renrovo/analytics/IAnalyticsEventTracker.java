package com.renrovo.analytics;

/**
 * Where the player's components send what they track.
 */
public interface IAnalyticsEventTracker {
    /** An argument added to every tracked event and view. */
    void setGenerigArgument(String key, String value);

    void track(AnalyticsPayload payload);

    void addEventOnBucket(AnalyticsPayload event);

    void startSession();

    void stopSession();
}
