package com.velnodex.util.net;

/**
 * Sees each request the {@link ProxyServer} accepts, before it is forwarded.
 */
public interface RequestHandler
{
	void handleRequest(HttpRequest request);
}
