/*
 * Immutable holder of one VAST Icon of a linear creative: program, size, position, timing,
 * resource, clicks and view-tracking URLs. The constructor replaces null clicks and view trackings
 * with empty values, so those two getters never return null.
 */
package com.velnodex.android.hls.analytic.advert;

import java.util.Collections;
import java.util.List;

/**
 * An Icon of a linear creative (industry initiative icon).
 */
public class IndustryIcon
{
	private final String mProgram;
	private final int mWidth;
	private final int mHeight;
	/**
	 * Positions are kept as the attribute text, unparsed.
	 */
	private final String mXPosition;
	private final String mYPosition;
	/**
	 * VastParser fills offset and duration by converting the Icon's time attributes with
	 * timeStringtoMillis.
	 */
	private final long mOffset;
	private final long mDuration;
	private final String mApiFramework;
	private final Resource mResource;
	private final VideoClicks mVideoClicks;
	private final List<String> mViewTrackings;

	public IndustryIcon(String program, int width, int height, String xPosition, String yPosition, long offset,
			long duration, String apiFramework, Resource resource, VideoClicks videoClicks, List<String> viewTrackings)
	{
		mProgram = program;
		mWidth = width;
		mHeight = height;
		mXPosition = xPosition;
		mYPosition = yPosition;
		mOffset = offset;
		mDuration = duration;
		mApiFramework = apiFramework;
		mResource = resource;
		mVideoClicks = videoClicks == null ? new VideoClicks("", null, null) : videoClicks;
		// A non-null list is stored as given rather than copied, unlike in VideoClicks.
		mViewTrackings = viewTrackings == null ? Collections.<String>emptyList() : viewTrackings;
	}

	public String getProgram() { return mProgram; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public String getXPosition() { return mXPosition; }
	public String getYPosition() { return mYPosition; }
	public long getOffset() { return mOffset; }
	public long getDuration() { return mDuration; }
	public String getApiFramework() { return mApiFramework; }
	public Resource getResource() { return mResource; }
	public VideoClicks getVideoClicks() { return mVideoClicks; }
	public List<String> getViewTrackings() { return mViewTrackings; }
}
