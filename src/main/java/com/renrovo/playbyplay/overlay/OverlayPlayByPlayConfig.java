/*
 * Overlay config for play-by-play that only forwards location and animation to the base.
 */
package com.renrovo.playbyplay.overlay;

import com.renrovo.core.OverlayConfigBase;

public class OverlayPlayByPlayConfig extends OverlayConfigBase {

	public OverlayPlayByPlayConfig(String location, String animation) {
		super(location, animation);
	}

}
