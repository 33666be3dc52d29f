package com.velnodex.android.hls.analytic.advert;

/**
 * The AdSystem element of a VAST Ad: the serving system and its version.
 */
public class AdSystem
{
	private final String mAdSystemType;
	private final String mVersion;

	public AdSystem(String adSystemType, String version)
	{
		mAdSystemType = adSystemType;
		mVersion = version;
	}

	public String getAdSystemType() { return mAdSystemType; }
	public String getVersion() { return mVersion; }
}
