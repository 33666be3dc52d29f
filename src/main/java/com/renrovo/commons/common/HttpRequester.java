/*
 * Sends a request body before reading the response. getContent(url, content) opens a connection
 * with output enabled, writes the body through setContentData, then reads and decodes the response
 * as the provider does. The write has to come before openStream, because fetching the input stream
 * completes the request.
 */
package com.renrovo.commons.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public abstract class HttpRequester<F,T> extends HttpProvider<T> implements IContentRequester<F, T>
{
	public Exceptional<T> getContent(String url, F content)
	{
		try
		{
			URLConnection conn = this.openConnection(url);
			this.setContentData(conn.getOutputStream(), content);
			InputStream is = this.openStream(conn);
			T v = this.getContentFromStream(is);			
			if (null == v)
			{
				return Exceptional.wrong(new Exception("decoded content was null"));
			}
			else
			{
				return Exceptional.right(v);
			}
		}
		catch (Exception e)
		{
			this.logger.error("request content for " + url + " failed: " + e);
			return Exceptional.wrong(e);
		}
	}
	
	protected URLConnection openConnection(String url) throws IOException
	{
		URLConnection connection = super.openConnection(url);
		connection.setDoInput(true);
		// Enabling output lets getContent write a body; for HTTP connections this makes the
		// request a POST.
		connection.setDoOutput(true);
		return connection;
	}

	@Override
	protected abstract T getContentFromStream(InputStream is) throws IOException;
	protected abstract void setContentData(OutputStream cs, F content);
}
