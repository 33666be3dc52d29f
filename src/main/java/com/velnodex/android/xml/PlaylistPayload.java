package com.velnodex.android.xml;

/**
 * Holds the URL parts parsed from a manifest along with the rewritten manifest text. Type is the
 * only field that can change after construction.
 */
public class PlaylistPayload
{
	private final String 	mAnalyticUrl;
	private final String 	mHostNode;
	private final String 	mLocation;
	private final String 	mPauseUrl;
	private final String 	mPort;
	private final String	mQueryString;
	private final String 	mScheme;
	private final String 	mSessionIdentifier;
	private final String 	mStreamId;
	private int			 	mType;
	private final String 	mRaw;
	
	/**
	 * Instantiates a new playlist payload.
	 * 
	 * @param sessionIdentifier
	 *           - The session identifier.
	 * @param location
	 *           - The location of the manifest.
	 * @param scheme
	 *           - The protocol scheme, e.g. "https".
	 * @param hostNode
	 *           - The host node.
	 * @param port
	 *           - The port.
	 * @param streamIdentifier
	 *           - The stream identifier.
	 * @param queryString
	 *           - The query string.
	 * @param analyticUrl
	 *           - The analytic endpoint URL.
	 * @param pauseUrl
	 *           - The pausing endpoint URL
	 * @param rawManifest
	 *           - The uninterpreted manifest data as a String.
	 */
	PlaylistPayload(String sessionIdentifier, String location, String scheme, String hostNode, String port, String streamIdentifier, String queryString, String analyticUrl, String pauseUrl, String rawManifest)
	{
		mSessionIdentifier = sessionIdentifier;
		mLocation = location;
		mScheme = scheme;
		mHostNode = hostNode;
		// A null port is stored as "", so getPort never returns null.
		mPort = port == null ? "" : port;
		mStreamId = streamIdentifier;
		mQueryString = queryString;
		mAnalyticUrl = analyticUrl;
		mPauseUrl = pauseUrl;
		mRaw = rawManifest;
	}

	/**
	 * Equality uses only the raw manifest text. Two payloads with equal text are equal even if
	 * their URLs or session ids differ.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		PlaylistPayload other = (PlaylistPayload) obj;
		if (mRaw == null)
		{
			if (other.mRaw != null)
			{
				return false;
			}
		}
		else if (!mRaw.equals(other.mRaw))
		{
			return false;
		}
		return true;
	}

	/**
	 * Obtains the predicted URL for the analytic stream.
	 * 
	 * @return The analytic URL.
	 */
	public String getAnalyticUrl()
	{
		return (mAnalyticUrl);
	}

	/**
	 * Gets the manifest location.
	 * 
	 * @return The manifest location.
	 */
	public String getLocation()
	{
		return (mLocation);
	}

	/**
	 * Obtains the URL for the pause analytics if present.
	 * 
	 * @return The pause URL if present, otherwise null.
	 */
	public String getPauseUrl()
	{
		return (mPauseUrl);
	}

	/**
	 * Gets the host node.
	 * 
	 * @return The host node.
	 */
	public String getHostNode()
	{
		return (mHostNode);
	}

	/**
	 * Gets the scheme.
	 * 
	 * @return The scheme.
	 */
	public String getScheme()
	{
		return (mScheme);
	}

	/**
	 * Gets the port.
	 * 
	 * @return The port, returns a non-null String; returns an empty String if
	 *         not present.
	 */
	public String getPort()
	{
		return (mPort);
	}

	/**
	 * Gets the query string.
	 * 
	 * @return The query string.
	 */
	public String getQueryString()
	{
		return (mQueryString);
	}

	/**
	 * @return the raw
	 */
	public String getRaw()
	{
		return mRaw;
	}

	/**
	 * @return the sessionIdentifier
	 */
	public String getSessionIdentifier()
	{
		return mSessionIdentifier;
	}

	/**
	 * Gets the stream identifier.
	 * 
	 * @return The stream identifier.
	 */
	public String getStreamId()
	{
		return (mStreamId);
	}

	/**
	 * Uses the same single field as equals, which keeps the two methods consistent.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mRaw == null) ? 0 : mRaw.hashCode());
		return result;
	}
	
	/**
	 * Gets the manifest type, either m3u8 or mpd.
	 * 
	 * @return The manifest type value
	 */
	public int getType()
	{
		// Stays 0 unless setType is called; the DASH parser sets 1.
		return mType;
	}
	
	/**
	 * Package private method to set the manifest type once it has been determined during parsing
	 * @param type - The manifest type, m3u8 or mpd
	 */
	/* package */void setType(int type)
	{
		mType = type;		
	}
}
