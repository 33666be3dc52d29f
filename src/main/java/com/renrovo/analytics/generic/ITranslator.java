package com.renrovo.analytics.generic;

import com.renrovo.analytics.AnalyticsEvent;

/**
 * Maps the player's analytics events to those of a tracker, with a mapper per event type.
 */
public interface ITranslator {
    MappedEvent translateEvent(AnalyticsEvent event);

    void registerMapper(String eventType, IEventMapper mapper);
}
