/*
 * Config type that selects the Chromecast button overlay in OverlayChromecastFactory.
 */
package com.renrovo.chromecast;

import com.renrovo.core.OverlayConfigBase;

public class OverlayChromecastConfig extends OverlayConfigBase {
    public OverlayChromecastConfig(String id, String name) {
        super(id, name);
    }
}
