/*
 * Parses a DASH MPD with a SAX handler, taking the analytics and pause URLs from the root element
 * and the scheme, host, port, query, stream id and session id from the Location element. The
 * handler fills its fields as parse events arrive. createPayload then wraps them with the
 * unchanged manifest text, or yields null if any step flagged an error.
 */
package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.util.YoLog;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DashManifestParser
{
	/**
	 * Returns null when parsing throws or the handler flagged an error.
	 */
	public static PlaylistPayload parse(byte[] data)
	{
		PlaylistPayload mMasterPlaylist = null;
		ByteArrayInputStream responseStream = new ByteArrayInputStream(data);
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();

		// Turning off external entities is best effort; a parser that rejects the feature is used
		// with its defaults.
		try
		{
			// Do not resolve external entities in downloaded manifests
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception e)
		{
			// Feature not supported by this parser; continue with its defaults
		}

		try
		{
			SAXParser saxParser = saxParserFactory.newSAXParser();
			DashManifestHandler dashMpdHandler = new DashManifestHandler();

			saxParser.parse(responseStream, dashMpdHandler);

			if (dashMpdHandler.isError())
			{
				YoLog.e(Constant.getLogTag(), "Velnodex MPD could not be parsed");
			}
			else
			{
				mMasterPlaylist = dashMpdHandler.createPayload(new String(data));
			}
		}
		catch (Throwable t)
		{
			YoLog.e(com.velnodex.util.Constant.getLogTag(), "Failed to parse DASH manifest", t);
		}

		return(mMasterPlaylist);
	}

	static class DashManifestHandler extends DefaultHandler
	{
		private String                      		mAnalyticUrl;
		private boolean                     		mError;
		private String                      		mHostNode;
		private String                      		mLocation;
		private String                      		mPauseUrl;
		private String                      		mPort;
		private String                      		mQueryString;
		private String                      		mScheme;
		private String                      		mSessionIdentifier;
		private String                      		mStreamId;

		/**
		 * Cleared at every start tag and filled by characters, so at a Location end tag it holds
		 * that element's text.
		 */
		private final StringBuilder         		mBuilder               	= new StringBuilder();

		/**
		 * Example: /csm/extlive/77/m.mpd;jsessionid=S1 gives stream id 77 and session S1.
		 */
		private static final Pattern        		LOCATION_PATTERN       	= Pattern.compile("/csm/(?:ext)?live/(\\d+)/.+?;jsessionid=([^\\?\\s]+)");
		private static final Pattern        		MPD_PATTERN            	= Pattern.compile("\\d+?/(.+?.mpd);");

		private DashManifestHandler()
		{
		}

		PlaylistPayload createPayload(String masterPlaylist)
		{
			PlaylistPayload payload = null;
			if (!mError)
			{
				payload = new PlaylistPayload(mSessionIdentifier, mLocation, mScheme, mHostNode, mPort, mStreamId, mQueryString, mAnalyticUrl, mPauseUrl, masterPlaylist);
				// DASH payloads get type 1; HLS payloads keep the default 0.
				payload.setType(1);
			}

			return (payload);
		}

		boolean isError()
		{
			return mError;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
		{
			super.startElement(uri, localName, qName, attributes);

			mBuilder.setLength(0);

			if (qName.equalsIgnoreCase("MPD"))
			{
				// Missing attributes give null URLs.
				mAnalyticUrl = attributes.getValue("analytics");
				mPauseUrl = attributes.getValue("livePause");
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			super.endElement(uri, localName, qName);

			if (qName.equalsIgnoreCase("Location"))
			{
				mLocation = mBuilder.toString().trim();
				// The query part is split off before URL parsing and pattern matching. The query
				// string itself is taken from the whole Location.
				String locationElements[] = mLocation.split("\\?");
				try
				{
					URL url = new URL(locationElements[0]);
					mScheme = url.getProtocol();
					mHostNode = url.getHost();
					int port = url.getPort();
					// When the URL has no explicit port, getPort gives -1, which is stored as an
					// empty string.
					mPort = port == -1 ? "" : Integer.toString(port);
					mQueryString = new URL(mLocation).getQuery();

					Matcher matcher = LOCATION_PATTERN.matcher(locationElements[0]);
					boolean matches = matcher.find();
					if (matches)
					{
						mStreamId = matcher.group(1);
						mSessionIdentifier = matcher.group(2);
					}
					else
					{
						// The error flag is never cleared, so one bad Location makes createPayload
						// return null.
						mError = true;
					}
				}
				catch (MalformedURLException mue)
				{
					YoLog.e(com.velnodex.util.Constant.getLogTag(), "Failed to parse Location element", mue);
					mError = true;
				}
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			super.characters(ch, start, length);

			// SAX may deliver one text node in several chunks, so they are appended.
			mBuilder.append(ch, start, length);
		}
	}
}
