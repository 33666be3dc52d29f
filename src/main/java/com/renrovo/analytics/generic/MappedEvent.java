/*
 * Holds the result of mapping one event: a parameter map, a custom metric map and a custom
 * dimension map, in final public fields. The static factories fill any part they are not given
 * with a shared empty map.
 */
package com.renrovo.analytics.generic;

import java.util.HashMap;
import java.util.Map;

public class MappedEvent{
    public static final MappedEvent empty;

    private static final Map<String, String> emptyStringMap = new HashMap<String, String>();
    private static final Map<Integer, String> emptyIntegerMap = new HashMap<Integer, String>();

    static {
        empty = new MappedEvent(emptyStringMap, emptyIntegerMap, emptyIntegerMap);
    }
    public final Map<String, String> event;
    public final Map<Integer, String> customMetric;
    public final Map<Integer, String> customDimension;

    public static MappedEvent fromEvent(Map<String, String> event) {
        return new MappedEvent(event, emptyIntegerMap, emptyIntegerMap);
    }

    public static MappedEvent fromEventAndMetric(Map<String, String> event, Map<Integer, String> metric) {
        return new MappedEvent(event, metric, emptyIntegerMap);
    }

    public static MappedEvent fromEventAndDimension(Map<String, String> event, Map<Integer, String> dimension) {
        return new MappedEvent(event, emptyIntegerMap, dimension);
    }

    public static MappedEvent from(Map<String, String> event, Map<Integer, String> metric, Map<Integer, String> dimension) {
        return new MappedEvent(event, metric, dimension);
    }


    /**
     * Stores the given maps as they are, without copying them.
     */
    private MappedEvent(Map<String, String> event, Map<Integer, String> metric, Map<Integer, String> dimension) {
        this.event = event;
        this.customMetric = metric;
        this.customDimension = dimension;
    }
}
