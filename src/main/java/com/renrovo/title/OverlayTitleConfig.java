/*
 * Overlay settings: the base location and animation plus a flag that adds a score panel to the
 * title.
 */
package com.renrovo.title;

import com.renrovo.core.OverlayConfigBase;

public class OverlayTitleConfig extends OverlayConfigBase {

	public final boolean titleWithScore;

	public OverlayTitleConfig(String location, String animation, boolean titleWithScore){
		super(location, animation);
		this.titleWithScore = titleWithScore;
	}
}
