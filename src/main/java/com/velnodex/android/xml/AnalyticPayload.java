/*
 * Holds a raw response string with a flag marking VAST content; both are fixed at construction.
 */
package com.velnodex.android.xml;

public class AnalyticPayload
{
	private final boolean					mIsVast;
	protected final String					mRaw;
	
	AnalyticPayload(String rawPlaylist, boolean isVast)
	{
		mRaw = rawPlaylist;
		mIsVast = isVast;
	}

	public String getRaw()
	{
		return(mRaw);
	}

	public boolean isVastPayload()
	{
		return(mIsVast);
	}
}
