/*
 * Config type that selects the Chromecast mode overlay in OverlayChromecastFactory.
 */
package com.renrovo.chromecast;

import com.renrovo.core.OverlayConfigBase;

public class OverlayChromecastModeConfig extends OverlayConfigBase{
    public OverlayChromecastModeConfig(String id, String name) {
        super(id, name);
    }
}
