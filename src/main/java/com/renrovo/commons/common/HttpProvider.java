/*
 * Fetches a URL through a URLConnection and decodes the response into a typed value, reporting
 * success or failure as an Exceptional instead of throwing. getContent and getContentUsingReadAll
 * both run openConnection, then openStream, then one of two abstract decoders that subclasses
 * supply. openStream records the timing of each request in a static RequestTimeInfo that all
 * instances share under a lock, and stores the server's Date header in the instance.
 */
package com.renrovo.commons.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class HttpProvider<T> implements IContentProvider<T>
{
	/**
	 * Epoch-millisecond timestamps of one request: the local clock just before and just after the
	 * response stream opened, plus the server's Date header.
	 */
	public static class RequestTimeInfo
	{
		public final long localRequestTime;
		public final long localResponseTime;
		public final long remoteResponseTime;

		public RequestTimeInfo(long localRequestTime, long localResponseTime, long remoteResponseTime)
		{
			this.localRequestTime = localRequestTime;
			this.localResponseTime = localResponseTime;
			this.remoteResponseTime = remoteResponseTime;
		}
	}
	
	/**
	 * Starts as all zeros, so callers get a value before any request. It is replaced as a whole
	 * and never changed in place, so a reader always sees one consistent triple.
	 */
	private static RequestTimeInfo lastRequestTimeInfo = new RequestTimeInfo(0, 0, 0);
	private static Object lastRequestTimeLock = new Object();
	
	protected static void setLastRequestTimeInfo(RequestTimeInfo data)
	{
		synchronized (lastRequestTimeLock)
		{
			lastRequestTimeInfo = data;
		}
	}
	
	public static RequestTimeInfo getLastRequestTimeInfo()
	{
		synchronized (lastRequestTimeLock)
		{
			return lastRequestTimeInfo;
		}
	}
	
	/**
	 * Must not be null, because openConnection calls equals on it; when it is empty, no User-Agent
	 * header is sent.
	 */
	protected String userAgent = "";
	protected String accept = "application/json,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8";
	protected boolean useCaches = false;
	protected ILogger logger = NullLogger.instance;
	/**
	 * Server Date of this instance's latest request, in epoch milliseconds; it stays 0 until
	 * openStream runs.
	 */
	protected long unixServerTime;
	/**
	 * Read only by openConnection, so a change affects only connections opened later.
	 */
	protected int connectionTimeoutMillis = 3000;
	protected int readTimeoutMillis = 5000;
    protected String lastModified = "";

	public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
	public String getUserAgent() { return userAgent; }
	public void setUseCache(boolean useCache) { this.useCaches = useCache; }
	public boolean getUseCache() { return this.useCaches; }
	public void setAccept(String accept) { this.accept = accept; }
	public String getAccept() { return accept; }
	public void setReadTimeout(int millis) { readTimeoutMillis = millis;}
	public void setConnectionTimeout(int millis) { connectionTimeoutMillis = millis;}
	
	@Override
	public Exceptional<T> getContent(String url)
	{
		try
		{
			URLConnection conn = this.openConnection(url);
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

	/**
	 * Same flow as getContent, but it decodes with getContentFromStreamReadingAll.
	 */
	public Exceptional<T> getContentUsingReadAll(String url)
	{
		try
		{
			URLConnection conn = this.openConnection(url);
			InputStream is = this.openStream(conn);
			T v = this.getContentFromStreamReadingAll(is);			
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
	
	public void setLogger(ILogger logger)
	{
		// Keeps the logger derived for this instance, not the argument itself.
		this.logger = logger.getLogger(this);
	}
	
	public long getUnixServerTime()
	{
		return this.unixServerTime;
	}
	
	protected URLConnection openConnection(String url) throws IOException
	{
		this.logger.debug("requesting content for " + url);
		URL u = new URL(url);
		// Opening the connection sends nothing yet; the request goes out when openStream calls
		// getInputStream.
		URLConnection connection = u.openConnection();
		connection.setUseCaches(this.useCaches);
		connection.setConnectTimeout(connectionTimeoutMillis);
		connection.setReadTimeout(readTimeoutMillis);
		if (null != this.accept) connection.setRequestProperty("Accept", this.accept);
		if (!this.userAgent.equals("")) connection.setRequestProperty("User-Agent", this.userAgent);
		return connection;
	}

	protected InputStream openStream(URLConnection connection) throws IOException
	{
		// These two readings bracket the actual exchange. For example, 1000 and 1250 mean the
		// server stamped its Date within that 250 ms window.
		long requestTime = System.currentTimeMillis();
		InputStream is = connection.getInputStream();
		long returnedTime = System.currentTimeMillis();
		// getDate returns 0 when the response has no Date header.
		long dateHeader = connection.getDate();
		setLastRequestTimeInfo(new RequestTimeInfo(requestTime, returnedTime, dateHeader));
		this.unixServerTime = dateHeader;
		
		return is;
	}

	protected abstract T getContentFromStream(InputStream is) throws IOException;
	protected abstract T getContentFromStreamReadingAll(InputStream is) throws IOException;
}
