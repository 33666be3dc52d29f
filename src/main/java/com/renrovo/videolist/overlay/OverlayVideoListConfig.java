/*
 * Per-overlay settings for one video list: feed URL, feed format, behaviour, analytics values,
 * vocabulary tag, the index id and the polling interval, on top of the location and animation held
 * by OverlayConfigBase. All fields are final and set once.
 */
package com.renrovo.videolist.overlay;

import com.renrovo.core.OverlayConfigBase;

public class OverlayVideoListConfig extends OverlayConfigBase {

	public final String url;
	public final String behavior;
	public final String wordTag;
	public final String feedFormat;
	public final String analyticTag;
	/**
	 * The position of the source settings entry in ModuleVideoList, the same number used in the
	 * overlay tag and action item name.
	 */
	public final int id;
	public final String analyticBehavior;
	/**
	 * Kept as a string and passed unchanged to the view model.
	 */
	public final String pollingInterval;
	
	public OverlayVideoListConfig(String overlayLocation,
			String overlayAnimation, String url, String wordTag,
			String behavior, String analyticBehavior,
			String feedFormat, String analyticTag, int id, String pollingInterval) {
		super(overlayLocation, overlayAnimation);
		this.url = url;
		this.behavior = behavior;
		this.wordTag = wordTag;
		this.feedFormat = feedFormat;
		this.analyticTag = analyticTag;
		this.id = id;
		this.analyticBehavior = analyticBehavior;
		this.pollingInterval = pollingInterval;
	}
}
