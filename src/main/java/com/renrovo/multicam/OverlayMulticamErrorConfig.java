/*
 * Marker configuration that OverlayMulticamFactory turns into the multicam error overlay.
 */
package com.renrovo.multicam;

import com.renrovo.core.OverlayConfigBase;

public class OverlayMulticamErrorConfig extends OverlayConfigBase
{

	public OverlayMulticamErrorConfig(String type,
						    		  String uiContainer)
	{
		super(type, uiContainer);
	}

}
