package com.renrovo.analytics;

/**
 * An analytics back end that receives the tracked payloads.
 */
public interface IAnalyticsEventReceiver {
    void startSession();

    void track(AnalyticsPayload payload);

    void stopSession();

    void isFinished();
}
