/*
 * Marks a config that OverlayTimelineFactory turns into an OverlayTimeline overlay.
 */
package com.renrovo.timeline.overlay;

import com.renrovo.core.OverlayConfigBase;

public class OverlayTimelineConfig extends OverlayConfigBase {
    public OverlayTimelineConfig(String name, String location) {
        super(name, location);
    }
}
