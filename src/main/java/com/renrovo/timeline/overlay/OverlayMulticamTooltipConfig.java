/*
 * Marks a config that OverlayTimelineFactory turns into an OverlayMulticamTooltip; the name and
 * location go to the base class.
 */
package com.renrovo.timeline.overlay;

import com.renrovo.core.OverlayConfigBase;

public class OverlayMulticamTooltipConfig extends OverlayConfigBase {
    public OverlayMulticamTooltipConfig(String name, String location) {
        super(name, location);
    }
}
