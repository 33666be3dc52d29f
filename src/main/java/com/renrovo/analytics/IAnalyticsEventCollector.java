/*
 * Adds a readiness switch and a replayable buffer of payloads to event tracking.
 */
package com.renrovo.analytics;

import com.renrovo.commons.reactive.IDisposable;

public interface IAnalyticsEventCollector extends IAnalyticsEventTracker, IAnalyticsEventFeeder, IDisposable {

	void trackingReady();
	void addEventOnBucket(AnalyticsPayload event);
	void trackEventsOnBucket();

}
