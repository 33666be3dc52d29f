package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The tracking URLs of one event of an advert (or ad break), with its active flag. Time-based
 * reports also learn their offset within the advert from the advert's tracking schedule.
 */
public class TrackingReport
{
	private final String mEventType;
	private final String mAdvertIdentifier;
	private final List<String> mTrackingUrls = new ArrayList<String>();
	private boolean mActive = true;
	private int mOffset = -1;

	public TrackingReport(String eventType, String advertIdentifier)
	{
		mEventType = eventType;
		mAdvertIdentifier = advertIdentifier;
	}

	public TrackingReport(String eventType, String advertIdentifier, List<String> trackingUrls)
	{
		this(eventType, advertIdentifier);
		if (trackingUrls != null)
		{
			mTrackingUrls.addAll(trackingUrls);
		}
	}

	/**
	 * Events fired at a point of the advert's (or break's) timeline rather than by a user action.
	 */
	public static boolean isTimeBased(String eventType)
	{
		if (eventType == null)
		{
			return false;
		}
		return eventType.equals("creativeView") || eventType.equals("start") || eventType.equals("firstQuartile")
				|| eventType.equals("midpoint") || eventType.equals("thirdQuartile") || eventType.equals("complete")
				|| eventType.equals("impression") || eventType.equals("breakStart") || eventType.equals("breakEnd")
				|| eventType.startsWith("progress");
	}

	public void addTrackingUrl(String url)
	{
		if (url != null && url.length() > 0)
		{
			mTrackingUrls.add(url);
		}
	}

	public String getEventType()
	{
		return mEventType;
	}

	public String getAdvertIdentifier()
	{
		return mAdvertIdentifier;
	}

	public List<String> getTrackingUrls()
	{
		return Collections.unmodifiableList(mTrackingUrls);
	}

	public boolean isActive()
	{
		return mActive;
	}

	public void setActive(boolean active)
	{
		mActive = active;
	}

	/**
	 * @return offset of this report within the advert in milliseconds, -1 when not scheduled
	 */
	public int getOffset()
	{
		return mOffset;
	}

	/**
	 * Takes the offset at which the advert's schedule (offset to event type) fires this event.
	 */
	void setOffset(Map<Integer, String> schedule)
	{
		for (Map.Entry<Integer, String> entry : schedule.entrySet())
		{
			if (entry.getValue().equals(mEventType))
			{
				mOffset = entry.getKey();
				break;
			}
		}
	}

	@Override
	public String toString()
	{
		return mEventType + " " + mTrackingUrls;
	}
}
