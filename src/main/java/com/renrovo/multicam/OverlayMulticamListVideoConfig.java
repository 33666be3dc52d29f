/*
 * Passes the overlay name and view path to the base class and adds two path strings,
 * mrssPathListVideo and pathThumbnails, fixed at construction as public final fields.
 */
package com.renrovo.multicam;

import com.renrovo.core.OverlayConfigBase;

public class OverlayMulticamListVideoConfig extends OverlayConfigBase {
	public final String mrssPathListVideo;
	public final String pathThumbnails;

	public OverlayMulticamListVideoConfig(
			String name,
			String viewPath,
			String mrssPathListVideo,
			String pathThumbnails) 
	{
		super(name, viewPath);

		this.mrssPathListVideo = mrssPathListVideo;
		this.pathThumbnails = pathThumbnails;
	}
}
