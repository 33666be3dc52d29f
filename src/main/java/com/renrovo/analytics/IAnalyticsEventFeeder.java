package com.renrovo.analytics;

/**
 * Takes the receivers that the tracked payloads are handed to.
 */
public interface IAnalyticsEventFeeder {
    void registerReceiver(IAnalyticsEventReceiver receiver);
}
