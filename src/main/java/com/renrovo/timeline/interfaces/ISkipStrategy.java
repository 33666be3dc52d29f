package com.renrovo.timeline.interfaces;

import android.graphics.Rect;

import com.renrovo.timeline.models.TimelineMarker;

/**
 * Thins out the timeline's markers that would be drawn too close together in the bounds.
 */
public interface ISkipStrategy {
    Iterable<TimelineMarker> skipItemsFrom(Iterable<TimelineMarker> list, Rect bridge);
}
