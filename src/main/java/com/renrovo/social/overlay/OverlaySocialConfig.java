/*
 * Passes the overlay's location and animation strings to the base config and adds no state of its
 * own.
 */
package com.renrovo.social.overlay;

import com.renrovo.core.OverlayConfigBase;

public class OverlaySocialConfig extends OverlayConfigBase {
	public OverlaySocialConfig(String location, String animation) {
		super(location, animation);
	}
}
