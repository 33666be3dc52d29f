/*
 * Immutable per-overlay values built by ModuleExternalHtml from one settings entry, with position
 * and animation passed on to the base config. The percentages are already parsed to ints but not
 * range-checked, and pollingInterval stays a string until the view model parses it.
 */
package com.renrovo.overlay.html.external;

import com.renrovo.core.OverlayConfigBase;

public class OverlayExternalHtmlConfig extends OverlayConfigBase {
	/**
	 * Index of the settings entry; it forms the overlay name and the action item id.
	 */
	public final int id;
	public final String url;
	public final String wordTag;
	public final String analyticTag;
	public final String pollingInterval;
	public final int widthPercentage;
	public final int heightPercentage;
	public final String iconUrl;
	public final boolean autoScroll;
	
	public OverlayExternalHtmlConfig(String position, String animation, String url, String wordTag, String analyticTag, int id, String pollingInterval, 
			int widthPercentage, int heightPercentage, String iconUrl, boolean autoScroll) {
		
		super(position, animation);
		
		this.id = id;
		this.url = url;
		this.wordTag = wordTag;
		this.analyticTag = analyticTag;
		this.pollingInterval = pollingInterval;
		this.widthPercentage = widthPercentage;
		this.heightPercentage = heightPercentage;
		this.iconUrl= iconUrl;
		this.autoScroll = autoScroll;		
	}
}
