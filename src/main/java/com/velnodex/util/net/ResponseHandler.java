package com.velnodex.util.net;

import java.io.OutputStream;

/**
 * Lets the {@link ProxyServer} classify a URL and rewrite a successful response. Returning null
 * from {@link #handleResponse} leaves the writing to the proxy.
 */
public interface ResponseHandler
{
	TransferDetails.Type getUrlType(String url);

	ProxyServer.Result handleResponse(HttpRequest request, HttpResponse response, OutputStream writer);
}
