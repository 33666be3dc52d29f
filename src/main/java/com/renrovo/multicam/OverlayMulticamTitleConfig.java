/*
 * Carries only the overlay name and view path, passed straight to OverlayConfigBase.
 */
package com.renrovo.multicam;

import com.renrovo.core.OverlayConfigBase;

public class OverlayMulticamTitleConfig extends OverlayConfigBase {	
	public OverlayMulticamTitleConfig(
			String name,
			String viewPath) 
	{
		super(name, viewPath);
	}

}
