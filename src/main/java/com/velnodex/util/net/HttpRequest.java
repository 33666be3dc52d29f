package com.velnodex.util.net;

import android.text.TextUtils;

import com.velnodex.util.Constant;

import java.io.BufferedReader;
import java.net.CookieStore;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Class to contain an HTTP request. Instances of this class are configured
 * using the control methods and then passed to HttpConnection to be executed.
 */
public class HttpRequest
{
	//HTTP decode request constants
	private final static int	URL			= 1;
	
	//Cookie store
	private CookieStore	mCookieStore = null;
	
	/**
	 * Certificate store.
	 */	
	private Certificate[] mServerCaCerts = null;
	
	/**
	 * Use a collection to hold HTTP headers for the request 
	 */	
	private Map<String, String> 	mHeaderMap = new HashMap<String, String>();
	
	
	private int mConnectTimeout = Constant.CONNECTION_TIMEOUT;
	private int mReadTimeout = Constant.READ_TIMEOUT;
	private int mRequestTimeout = Constant.REQUEST_TIMEOUT ;

	/**
	 * The URL of the request .
	 */	
	private String 	mUrl;

	private HttpRequest()
	{
	}

	/**
	 * Construct an instance of a HTTP request setting the server address.
	 * @param requestUrl	The URL to be accessed. 
	 */
	public HttpRequest(String requestUrl)
	{
		//Record the server address for the request.
		mUrl = requestUrl;
	}

    public static HttpRequest create(BufferedReader reader, int connectTimeout, int readTimeout, int RequestTimeout)
    {
        HttpRequest httpRequest = null;
        Map<String, String> requestHeaders = new HashMap<String, String>();

        // Only a request whose first line yields a non-empty URL produces an instance. Otherwise
        // create returns null.
        String url = decodeRequest(reader, requestHeaders);
        if (TextUtils.isEmpty(url))
        {

        } else
        {
            // A default User-Agent is added only when the decoded headers did not supply one.
            if (requestHeaders.containsKey("User-Agent") == false)
                requestHeaders.put("User-Agent", Constant.USER_AGENT);
            httpRequest = new HttpRequest(url, requestHeaders, connectTimeout, readTimeout, RequestTimeout);
        }
        return httpRequest;
    }


    public HttpRequest(String url, String userAgent)
    {
        this(url);
        if (!TextUtils.isEmpty(userAgent))
            setUserAgent(userAgent);
    }

    public HttpRequest(String url, String userAgent, int connectTimeout, int readTimeout, int RequestTimeout)
    {
        this(url, userAgent);
        mConnectTimeout = connectTimeout;
        mReadTimeout = readTimeout;
        mRequestTimeout = RequestTimeout;
    }

    private HttpRequest(String url, Map<String, String> headerMap, int connectTimeout, int readTimeout, int RequestTimeout)
    {
        // An empty userAgent leaves the default header map untouched until it is replaced
        // wholesale by headerMap.
        this(url, "", connectTimeout, readTimeout, RequestTimeout);
        mHeaderMap = headerMap;
    }

    // reads a request from the BufferedReader, returning the url string and fills in headers
    static String decodeRequest(BufferedReader reader, Map<String, String> headers)
    {
        String url = "";
        try
        {
            String line;
            int i = 0;

            while ((line = reader.readLine()) != null)
            {
                try
                {
                    // A blank line has no token, which ends the header block.
                    new StringTokenizer(line).nextToken();
                } catch (Exception e)
                {
                    break;
                }

                if (i == 0)
                {
                    // On the request line, the second space-separated field is the target. For
                    // "GET /a HTTP/1.1" this is "/a". A line with no space throws, which returns
                    // the empty url.
                    url = line.split(" ")[URL];
                } else
                {
                    // Header lines are split at the first colon only, so a value may itself contain
                    // colons (for example a referer URL). Values keep their leading space. Host names
                    // this proxy (localhost:port), so it is not forwarded.
                    String[] items = line.split(":", 2);
                    if (items.length == 2 && !items[0].trim().equalsIgnoreCase("Host"))
                    {
                        if (headers != null)
                            headers.put(items[0], items[1]);
                    }
                }
                i++;
            }
        } catch (Exception e)
        {
            if (url.startsWith("/"))
                return url.substring(1);
            return url;
        }
        // Only the first leading slash is removed, so "/a" becomes "a".
        if (url.startsWith("/"))
            url = url.substring(1);

        return url;
    }

	/**
	 * Gets the server certificates used with https requests.
	 * 
	 * @return	Certificate[] containing the server certificates if any.
	 */
	public Certificate[] getServerCertificates()
	{
		return mServerCaCerts;
	}
	
	public CookieStore getCookieStore()
	{
		return mCookieStore;
	}
    public Map<String, String> getHeaderMap()
    {
        return mHeaderMap;
    }

	public int getConnectTimeout()
	{
		return mConnectTimeout;
	}	
		
	public int getReadTimeout()
	{
		return mReadTimeout;
	}
	
	public int getRequestTimeout()
	{
		return mRequestTimeout;
	}
		
    /**
     * Get the URL used to access.
     *
     * @return The URL used for the request.
     */
    public String getUrl()
    {
        return mUrl ;
    }

	public String getUserAgent()
	{
		return mHeaderMap.get("User-Agent");
	}


    /**
     * Sets the server certificates used with https requests.
     *
     * @param certificates
     *            Certificate[] containing the server certificates.
     */
    void setServerCaCerts(final Certificate[] certificates)
    {
        mServerCaCerts = certificates;
    }


    /**
     * Sets the cookie store for the http request
     *
     * @param cookies
     *            cookies.
     */
    public void setCookieStore(final CookieStore cookies)
    {
        mCookieStore = cookies;
    }


    //Adds a header to the request.
    public void setHeader(final String name, final String value)
    {
        // Putting an existing name replaces its value, so each header holds one value.
        mHeaderMap.put(name, value);
    }

    /**
     * Sets the url used for the http request
     *
     * @param location The new URL.
     */
    public void seturl(final String location)
    {
        mUrl = location;
    }


	
	/**
	 * Sets the UserAgent used for the http request
	 * 
	 * @param userAgentParam
	                userAgent
	 */
	public void setUserAgent(final String userAgentParam)
	{
		setHeader("User-Agent", userAgentParam);
	}	
	
}
