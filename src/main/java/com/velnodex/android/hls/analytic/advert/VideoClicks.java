/*
 * Immutable click data of a creative. The constructor turns nulls into an empty string or empty
 * lists and copies the lists into unmodifiable ones, so the getters never return null and later
 * changes to the caller's lists do not show.
 */
package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The VideoClicks (or NonLinearClick / IconClicks) block of a creative.
 */
public class VideoClicks
{
	private final String mClickThroughUrl;
	private final List<String> mClicktrackings;
	private final List<String> mCustomclicks;

	public VideoClicks(String clickThroughUrl, List<String> clicktrackings, List<String> customclicks)
	{
		// No click-through is represented by an empty string, not null.
		mClickThroughUrl = clickThroughUrl == null ? "" : clickThroughUrl;
		mClicktrackings = clicktrackings == null ? Collections.<String>emptyList()
				: Collections.unmodifiableList(new ArrayList<String>(clicktrackings));
		mCustomclicks = customclicks == null ? Collections.<String>emptyList()
				: Collections.unmodifiableList(new ArrayList<String>(customclicks));
	}

	public String getClickThroughUrl()
	{
		return mClickThroughUrl;
	}

	public List<String> getClicktrackings()
	{
		return mClicktrackings;
	}

	public List<String> getCustomclicks()
	{
		return mCustomclicks;
	}
}
