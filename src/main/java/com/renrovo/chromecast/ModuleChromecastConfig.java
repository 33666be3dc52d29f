package com.renrovo.chromecast;

/**
 * Values the cast module reads at startup: the route button, the layouts of the button and of the
 * casting screen, where each shows.
 */
public class ModuleChromecastConfig {
    public final int mediaRouteButtonId;
    public final int layoutChromecast;
    public final int layoutChromecastMode;
    public final String overlayLocation;
    public final String overlayAnimation;
    public final String overlayChromecastModeLocation;
    public final String overlayChromecastModeAnimation;

    public ModuleChromecastConfig(int mediaRouteButtonId, int layoutChromecast, int layoutChromecastMode,
                                  String overlayLocation, String overlayAnimation,
                                  String overlayChromecastModeLocation, String overlayChromecastModeAnimation) {
        this.mediaRouteButtonId = mediaRouteButtonId;
        this.layoutChromecast = layoutChromecast;
        this.layoutChromecastMode = layoutChromecastMode;
        this.overlayLocation = overlayLocation;
        this.overlayAnimation = overlayAnimation;
        this.overlayChromecastModeLocation = overlayChromecastModeLocation;
        this.overlayChromecastModeAnimation = overlayChromecastModeAnimation;
    }
}
