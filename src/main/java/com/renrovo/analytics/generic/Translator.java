/*
 * Finds the mapper registered for an event's type and returns its result, or MappedEvent.empty
 * when no mapper is registered for that type; registering a type again replaces its mapper.
 */
package com.renrovo.analytics.generic;

import com.renrovo.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class Translator implements ITranslator {
    private Map<String, IEventMapper> eventMappers = new HashMap<>();

    @Override
    public MappedEvent translateEvent(AnalyticsEvent event) {
        return eventMappers.containsKey(event.getType()) ? eventMappers.get(event.getType()).mapEvent(event) : MappedEvent.empty;
    }

    @Override
    public void registerMapper(String eventType, IEventMapper mapper) {
        eventMappers.put(eventType, mapper);
    }
}
