package com.renrovo.timeline.drawables;

import android.view.View;

import com.renrovo.timeline.models.TimelineMarker;

/**
 * Fills a marker's view (its tick, its text) for a timeline marker.
 */
public interface IViewRendererFromTimelineMarker {
    View createView(View view, TimelineMarker marker);
}
