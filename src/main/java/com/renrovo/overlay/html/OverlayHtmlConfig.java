/*
 * Carries the per-overlay settings for an HTML overlay: the base name and template, a track id,
 * and an optional initial PngEntry. The three-argument constructor leaves the entry null, which
 * hasInitialPngEntry reports as false.
 */
package com.renrovo.overlay.html;

import com.renrovo.core.OverlayConfigBase;
import com.renrovo.overlays.data.OverlayEntry;

public class OverlayHtmlConfig extends OverlayConfigBase {

    private String trackId;
    private OverlayEntry.PngEntry initialPngEntry;

    public OverlayHtmlConfig(String name, String template, String trackId) {
        super(name, template);
        this.trackId = trackId;
    }

    public OverlayHtmlConfig(String name, String template, String trackId, OverlayEntry.PngEntry initialPngEntry) {
        super(name, template);
        this.trackId = trackId;
        this.initialPngEntry = initialPngEntry;
    }

    public String getTrackId() {
        return trackId;
    }

    public OverlayEntry.PngEntry getInitialPngEntry() {
        return initialPngEntry;
    }

    public boolean hasInitialPngEntry() {
        return initialPngEntry != null;
    }

}
