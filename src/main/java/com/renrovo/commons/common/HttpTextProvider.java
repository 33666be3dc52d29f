/*
 * Returns a URL's response body as a String. The read-all path decodes as UTF-8, and the other
 * path uses readAllText's own decoding.
 */
package com.renrovo.commons.common;

import java.io.IOException;
import java.io.InputStream;

public class HttpTextProvider extends HttpProvider<String>
{
	public HttpTextProvider() { }
	
	@Override
	protected String getContentFromStream(InputStream is) throws IOException {
		return Streams.readAllText(is);
	}
	@Override
	protected String getContentFromStreamReadingAll(InputStream is) throws IOException {
		return Streams.readAllTextButReallyAll(is, "UTF-8");
	}
	
	@Override
	public void dispose() { }
}
