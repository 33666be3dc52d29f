package com.renrovo.analytics.generic;

import com.renrovo.analytics.AnalyticsEvent;

/**
 * Maps one type of analytics event: parameter names, custom dimensions and metrics.
 */
public interface IEventMapper {
    MappedEvent mapEvent(AnalyticsEvent event);

    void putParamMapping(String ga, String da);

    void putDimension(Integer index, String ga);

    void putMetric(Integer index, String ga);
}
