/*
 * Marks a config that OverlayTimelineFactory turns into an OverlayThumbnails overlay.
 */
package com.renrovo.timeline.overlay;

import com.renrovo.core.OverlayConfigBase;

public class OverlayThumbnailsConfig extends OverlayConfigBase {
    public OverlayThumbnailsConfig(String name, String location) {
        super(name, location);
    }
}
