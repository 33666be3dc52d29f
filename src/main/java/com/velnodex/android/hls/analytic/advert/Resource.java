package com.velnodex.android.hls.analytic.advert;

import com.velnodex.util.event.EventListener;

/**
 * A creative resource (static, IFrame or HTML), fetched ahead when prefetch is set.
 */
public abstract class Resource
{
	protected final boolean mPrefetch;

	protected Resource(boolean prefetch)
	{
		mPrefetch = prefetch;
	}

	public abstract void fetchResource(EventListener<Resource> listener);

	public abstract byte[] getByteData();

	public abstract String getStringData();

	public abstract String getUrl();
}
