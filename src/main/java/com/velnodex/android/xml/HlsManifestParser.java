/*
 * Rewrites an HLS master playlist so its variant and media URIs are absolute, and derives the
 * session id, host, scheme, port, stream id, query and Velnodex tag values into a PlaylistPayload.
 * Each line is scanned once: plain tags go into a map, MEDIA-like tags with a URI attribute are
 * rebuilt, and URI lines are resolved, with the first ones supplying the session id and host. The
 * rewritten text, joined with newlines, becomes the payload's raw manifest.
 */
package com.velnodex.android.xml;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.net.HttpConnection;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HlsManifestParser
{
	private static final Pattern				NEG_M3U8_PATTERN				= Pattern.compile("^([^;?]*/)");
	private static final Pattern				JSESSION_PATTERN				= Pattern.compile(";jsessionid=([^?]+)");
	/**
	 * Matches the first line that does not start with '#'.
	 */
	private static final Pattern				URL_PATTERN						= Pattern.compile("(?ms)^([^#].+?)$");

	/**
	 * Rewrites relative URIs to absolute ones and pulls out the session, host and Velnodex tags.
	 * Returns null unless the body has a variant stream, a URL that can be parsed and at least one
	 * URI line.
	 */
	public static PlaylistPayload parse(String playlistUrl, String playlistBody, String expandedPlaylistUrl)
	{
		PlaylistPayload payload = null;
		String playlistRoot = expandedPlaylistUrl;

		// Resolve the root node of the master manifest
		if (TextUtils.isEmpty(playlistRoot))
		{
			playlistRoot = "";
			Matcher urlMatcher = URL_PATTERN.matcher(playlistUrl);
			if (urlMatcher.find())
			{
				Matcher negM3U8Matcher = NEG_M3U8_PATTERN.matcher(urlMatcher.group(1));
				if (negM3U8Matcher.find())
				{
					playlistRoot = negM3U8Matcher.group(1);
				}
			}
		}

		Map<String, String> nodeItems = new HashMap<String, String>();

		if (playlistBody.contains("#EXT-X-STREAM-INF:"))
		{
			StringBuilder playlist = new StringBuilder();
			String sessionId = null;
			String hostNode = null;
			
			// Process the playlist body
			String[] lines = (playlistBody.split("\\r?\\n+"));
			for (String line : lines)
			{
				if (line.startsWith("#"))
				{
					// Tags without a colon, such as #EXTM3U, are copied unchanged.
					int kvpDelim = line.indexOf(':');
					// Check that this line isn't just a comment
					if (kvpDelim != -1)
					{
						String value = line.substring(kvpDelim + 1);
						// The MEDIA & STREAM-INFS tags are a special case; the attributes need to be separated out to process them
						if (line.substring(0, kvpDelim).contains("MEDIA") || line.substring(0, kvpDelim).contains("STREAM"))
						{
							// EXT-X-STREAM-INF is neither rewritten nor stored; EXT-X-MEDIA and
							// EXT-X-I-FRAME-STREAM-INF are rewritten here.
							if (!line.substring(0, kvpDelim).contains("X-STREAM"))
							{
								// This is a MEDIA or STREAM INF tag
								Pattern pattern = Pattern.compile("(?:,?)([A-Z0-9-]+?)[=](\".*?\"|[^\",]+)(?=,|\\s*$)", Pattern.MULTILINE);
								Matcher matcher = pattern.matcher(value);

								// A HashMap does not keep attribute order, so a rebuilt line may
								// list its attributes in a different order.
								Map<String, String> metaData = new HashMap<String, String>();

								while (matcher.find())
								{
									if (matcher.groupCount() == 2)
									{
										metaData.put(matcher.group(1), matcher.group(2));
									}
								}

								// Get URL if present - replace with absolute URL
								boolean uriSet = false;
								if (metaData.size() > 0)
								{
									for (Map.Entry<String, String> entry : metaData.entrySet())
									{
										if (entry.getKey().equals("URI"))
										{
											// Drops the first and last characters, the surrounding
											// quotes.
											String cleanUri = entry.getValue().substring(1, entry.getValue().length() - 1);
											String expandedUri = HttpConnection.getAbsolute(cleanUri, playlistRoot);
											if (expandedUri == null)
											{
												// A URI that cannot be resolved leaves the line as
												// it was.
												continue;
											}
											else
											{
												entry.setValue("\"" + expandedUri + "\"");
												uriSet = true;
												break;
											}
										}
									}
								}
								
								if (uriSet)
								{
									StringBuilder reconstructedValue = new StringBuilder();
									for (Map.Entry<String, String> entry : metaData.entrySet())
									{
										if (reconstructedValue.length() > 0)
										{
											reconstructedValue.append(",");
										}
										reconstructedValue.append(entry.getKey());
										reconstructedValue.append("=");
										reconstructedValue.append(entry.getValue());
									}
									
									line = line.substring(0, kvpDelim) + ":" + reconstructedValue.toString();
								}
							}
						}
						else
						{
							// This is a standard tag - process value
							nodeItems.put(line.substring(0, kvpDelim), value);
						}
					}
				}
				else
				{
					// URI lines are resolved against the root; if that fails the line is kept as
					// written.
					String segment = line;
				
					if (!TextUtils.isEmpty(playlistRoot))
					{
						String resolved = HttpConnection.getAbsolute(segment, playlistRoot);
						if (resolved != null)
						{
							segment = resolved;
						}
					}
	
					// The session id comes from the first URI line that contains ;jsessionid=.
					if (sessionId == null)
					{
						Matcher matcher = JSESSION_PATTERN.matcher(segment);
						if (matcher.find())
						{
							sessionId = matcher.group(1);
						}
					}
					
					if (hostNode == null)
					{
						hostNode = HttpConnection.getHost(segment);
					}
						
					line = segment;
				}
				
				playlist.append(line);
				playlist.append('\n');
			}

			// Ensure this HLS is for Velnodex
			String analyticsUrl = nodeItems.get("#EXT-X-VELNODEX-ANALYTICS-URL");
			String pauseUrl = nodeItems.get("#EXT-X-VELNODEX-PAUSE");
				
			// A missing analytics tag is only logged; the payload is still built with a null
			// analytics URL.
			if (analyticsUrl == null)
			{
				YoLog.e(Constant.getLogTag(), "Analytic Url not present in Velnodex HLS manifest");
			}
			else
			{
				analyticsUrl = analyticsUrl.replaceAll("\"", "");
				pauseUrl = pauseUrl == null ? null : pauseUrl.replaceAll("\"", "");
			}

			URL url = HttpConnection.getUrl(playlistUrl);
			
			// Without a parseable playlist URL and a host taken from a URI line, null is returned.
			if (url != null && hostNode != null)
			{
				String scheme = url.getProtocol();
				String portSuffix = url.getPort() == -1 ? "" : ":" + Integer.toString(url.getPort());
				// Example: the path /p/s.m3u8 gives stream id s.
				String streamId = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
				if (streamId.endsWith(".m3u8"))
				{
					streamId = streamId.substring(0, streamId.length() - 5);
				}
				String queryString  = url.getQuery();
				
				// If a signature is present, append the original host, Base64 encoded
				if (!TextUtils.isEmpty(queryString) && queryString.contains("ss.sig="))
				{
					queryString += "&yo.oh=" + Uri.encode(Base64.encodeToString(url.getHost().getBytes(), Base64.NO_WRAP));
				}
				
				StringBuilder builder = new StringBuilder();
				builder.append(scheme);
				builder.append("://");
				builder.append(hostNode);
				builder.append(portSuffix);
				builder.append(url.getPath());
				builder.append(";jsessionid=");
				builder.append(sessionId);
				if (!TextUtils.isEmpty(queryString))
				{
					builder.append("?");
					builder.append(queryString);
				}

				// Unlike the DASH parser, the port passed here includes its leading colon.
				payload = new PlaylistPayload(sessionId, builder.toString(), scheme, hostNode, portSuffix, streamId, queryString, analyticsUrl, pauseUrl, playlist.toString());
			}
		}

		return (payload);
	}
}
