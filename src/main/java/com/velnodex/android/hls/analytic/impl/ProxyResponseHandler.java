/*
 * Proxies a master manifest: the downloaded body is parsed as HLS when it starts with the #EXTM3U
 * tag and as DASH otherwise, and the manifest text the parser returns replaces the response body
 * before it is written to the client. The parsed payload is kept for getPlaylistDetails, and each
 * call overwrites it.
 */
package com.velnodex.android.hls.analytic.impl;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.android.xml.DashManifestParser;
import com.velnodex.android.xml.HlsManifestParser;
import com.velnodex.android.xml.PlaylistPayload;
import com.velnodex.util.YoLog;
import com.velnodex.util.net.HttpRequest;
import com.velnodex.util.net.HttpResponse;
import com.velnodex.util.net.ProxyServer;
import com.velnodex.util.net.ResponseHandler;
import com.velnodex.util.net.TransferDetails;

import java.io.OutputStream;

public class ProxyResponseHandler implements ResponseHandler
{
	private PlaylistPayload										mPayload;

	/**
	 * Every URL is classed as a master playlist; the argument is not read.
	 */
	public TransferDetails.Type getUrlType(String url)
	{
		return TransferDetails.Type.MASTER_PLAYLIST;
	}

	public ProxyServer.Result handleResponse(HttpRequest request, HttpResponse response, OutputStream writer)
	{
		ProxyServer.Result result = null;
		String playlistRoot = request.getUrl().substring(0, request.getUrl().lastIndexOf("/"));
		playlistRoot += "/";

		if (response.getContent() == null)
		{
			result = new ProxyServer.Result(TransferDetails.Type.MASTER_PLAYLIST, 0);
		}
		else
		{
			String playlist = new String(response.getContent());

			if (playlist.length() >= 7 && "#EXTM3U".equalsIgnoreCase(playlist.substring(0, 7)))
			{
				YoLog.d(2, Constant.getLogTag(), "Processing HLS master playlist: " + request.getUrl());
				mPayload = HlsManifestParser.parse(request.getUrl(), playlist, playlistRoot);
			}
			else
			{
				YoLog.d(2, Constant.getLogTag(), "Processing DASH manifest: " + request.getUrl());
				mPayload = DashManifestParser.parse(playlist.getBytes());
			}

			// When parsing fails nothing is written to the client and null is returned.
			if (mPayload == null)
			{
				YoLog.e(Constant.getLogTag(), "Unable to process master manifest");
			}
			else
			{
				response.setContent(mPayload.getRaw().getBytes());
				int bytesWritten = response.writeTo(writer);
				result = new ProxyServer.Result(TransferDetails.Type.MASTER_PLAYLIST, bytesWritten);
			}
		}

		return result;
	}

	public PlaylistPayload getPlaylistDetails()
	{
		return mPayload;
	}
}
