/*
 * Sends a String body and returns the response as a String, using HttpRequester's flow.
 */
package com.renrovo.commons.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HttpTextRequester extends HttpRequester<String,String> {

	@Override
	protected String getContentFromStream(InputStream is) throws IOException {
		return Streams.readAllText(is);
	}
	
	@Override
	protected void setContentData(OutputStream cs, String content) {
		Streams.writeAllText(cs, content);
	}

	@Override
	protected String getContentFromStreamReadingAll(InputStream is) {
		return null;
	}
	
	@Override
	public void dispose() { }
}
