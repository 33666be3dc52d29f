/*
 * Overlay config type for chapters; it only forwards location and animation to the base.
 */
package com.renrovo.chapter.overlay;

import com.renrovo.core.OverlayConfigBase;

public class OverlayChaptersConfig extends OverlayConfigBase{
    public OverlayChaptersConfig(String overlayLocation, String overlayAnimation) {
        super(overlayLocation, overlayAnimation);
    }
}
