/*
 * Overlay config that adds a layout id and the action-item pattern to the base location and
 * animation; OverlayMenuFactory passes the pattern to MenuViewModel to pick actions from the
 * store.
 */
package com.renrovo.overlay.menu;

import com.renrovo.core.OverlayConfigBase;

public class OverlayMenuConfig extends OverlayConfigBase {

	private int layoutId;
	private String actionItemsPattern;
	
	public OverlayMenuConfig(String overlayLocation,
			String overlayAnimation,
			String actionItemsPattern,
			int layoutId) {
		super(overlayLocation, overlayAnimation);
		
		this.layoutId = layoutId;
		this.actionItemsPattern = actionItemsPattern;
	}
	
	public int getLayoutId() {
		return layoutId;
	}

	public String getActionItemsPattern() {
		return actionItemsPattern;
	}
}
