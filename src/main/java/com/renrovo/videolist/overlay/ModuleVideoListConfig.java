/*
 * Module-wide settings for the video list, shared by every overlay; all fields are final and set
 * only in the constructor.
 */
package com.renrovo.videolist.overlay;

import com.renrovo.commons.binding.interfaces.ICommand;

public class ModuleVideoListConfig {

	/**
	 * Layout resource inflated by each OverlayVideoList.
	 */
	public final int layoutResId;
	public final String baseUrl;
	public final String imageTag;
	public final String imageSizeIdentifier;
	/**
	 * Prefix joined with the settings index to name each opener action item in ModuleVideoList;
	 * OverlayVideoList also hands it to the view model.
	 */
	public final String actionItemsPrefix;
	public final String overlayLocation;
	public final String overlayAnimation;
	public final ICommand videoListCommand;

	public ModuleVideoListConfig(int layoutResId, String baseUrl,
			String imageTag, String imageSizeIdentifier,
			String actionItemsPrefix, String overlayLocation,
			String overlayAnimation, ICommand videoListCommand) {
		this.layoutResId = layoutResId;
		this.baseUrl = baseUrl;
		this.imageTag = imageTag;
		this.imageSizeIdentifier = imageSizeIdentifier;
		this.actionItemsPrefix = actionItemsPrefix;
		this.overlayLocation = overlayLocation;
		this.overlayAnimation = overlayAnimation;
		this.videoListCommand = videoListCommand;
	}
}
