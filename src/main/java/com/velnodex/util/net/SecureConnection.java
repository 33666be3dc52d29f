package com.velnodex.util.net;

import com.velnodex.util.event.EventListener;

/**
 * A connection supplied by the application for protected requests. Each method returns false
 * when the request could not be made.
 */
public interface SecureConnection
{
	boolean secureGet(HttpRequest request, EventListener<HttpResponse> listener);

	boolean secureGetForget(HttpRequest request);
}
