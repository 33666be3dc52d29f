/*
 * Holds one custom overlay entry as pulled from settings; every value is a string except
 * autoScroll, and the module parses both percentages with Integer.parseInt.
 */
package com.renrovo.overlay.html.external;

public class ExternalHtmlSettings {

	public static final String DEFAULT_HEIGHT = "100";
	public static final String DEFAULT_WIDTH = "30";
	
	public String feedUrl = "";
	public String wordTag = "";
	public String analyticsTag = "customOverlay";
	public String pollingInterval = "00:00:00";
	public String animation = "scroll_left";
	public String position = "TopRight";
	public String widthPercentage = DEFAULT_WIDTH;
	public String heightPercentage = DEFAULT_HEIGHT;
	public String iconUrl = "";
	public boolean autoScroll = false;
}
