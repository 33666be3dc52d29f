package com.velnodex.android.hls.analytic.advert;

/**
 * One VAST wrapper an inline advert was reached through (its AdWrapper extension), linked to the
 * wrapper seen before it.
 */
public class AdvertWrapper
{
	private final String mId;
	private final String mCreativeId;
	private final String mAdSystem;
	private final AdvertWrapper mNext;

	public AdvertWrapper(String id, String creativeId, String adSystem, AdvertWrapper next)
	{
		mId = id;
		mCreativeId = creativeId;
		mAdSystem = adSystem;
		mNext = next;
	}

	public String getId() { return mId; }
	public String getCreativeId() { return mCreativeId; }
	public String getAdSystem() { return mAdSystem; }
	public AdvertWrapper getNext() { return mNext; }
}
