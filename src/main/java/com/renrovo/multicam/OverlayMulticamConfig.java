/*
 * Marker configuration that OverlayMulticamFactory turns into the main multicam overlay.
 */
package com.renrovo.multicam;

import com.renrovo.core.OverlayConfigBase;

public class OverlayMulticamConfig extends OverlayConfigBase
{
    public OverlayMulticamConfig(String type,
				    		     String uiContainer)
    {
        super(type, uiContainer);
    }
    
}
