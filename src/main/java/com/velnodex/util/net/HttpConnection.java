/*
 * Runs an HTTP GET on the calling thread, follows up to two redirects, and delivers the result as
 * an HttpResponse to an optional listener. Each call to get builds a connection object that owns
 * one request. executeGet configures the connection, sends cookies from the shared static cookie
 * manager, and starts a watchdog that disconnects after the request timeout. Failures become
 * HttpResponse objects carrying a ResponseErrorCode instead of exceptions. On a qualifying 3xx
 * reply the request URL is rewritten and executeGet calls itself; otherwise the listener is
 * notified or the response is closed.
 */
package com.velnodex.util.net;

import android.text.TextUtils;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSourceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class for handling HTTP connections.
 */
public class HttpConnection
{

    /**
     * Shared by every connection. Successful responses write cookies into its store through
     * updateCookieStore, and later requests read matching cookies from it by URI.
     */
    public static CookieManager COOKIE_MANAGER = new CookieManager();

    // Listener for the HTTPResult from a connection
    private final EventSourceImpl<HttpResponse> mHttpResultSource = new EventSourceImpl<HttpResponse>();
    private final HttpRequest mRequest;

    /**
     * A null listener adds nothing, so no listener is registered and the final response is closed
     * instead of delivered; getForget relies on this.
     */
    private HttpConnection(HttpRequest request, EventListener<HttpResponse> httpResponseListener)
    {
        mRequest = request;
        if (httpResponseListener != null)
        {
            mHttpResultSource.addListener(httpResponseListener);
        }
    }

    /**
     * A null request is only logged, and no listener is called. The request runs on the caller's
     * thread, so get blocks until the final attempt finishes.
     */
    public static void get(HttpRequest request, EventListener<HttpResponse> listener)
    {
        if (request == null)
        {
            YoLog.e(Constant.getLogTag(), "HTTP Request is null");
        } else
        {
            HttpConnection connection = new HttpConnection(request, listener);
            connection.executeGet(0);
        }
    }

    public static void getForget(HttpRequest request)
    {
        get(request, null);
    }

    /**
     * Private method to perform the actual HTTP get operation.
     */
    private void executeGet(int redirectCount)
    {
        HttpURLConnection connection = null;
        // A fresh single-thread executor is made for each attempt to run the watchdog. shutdownNow
        // in finally interrupts the watchdog's sleep, so it exits without disconnecting.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        int responseCode = 0;
        // Records progress for error reporting: 0 until connect returns, 1 after connect, 2 once
        // the stream is chosen, and 3 after the headers are read. A socket timeout at 0 is
        // reported as a connection failure; any later one is reported as a read timeout.
        int flag = 0;
        String responseMessage = "";
        HttpResponse httpResponse = null;
        try
        {
            URL url = new URL(mRequest.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            InterruptThread interruptThread = new InterruptThread(connection, mRequest.getRequestTimeout());

            connection.setReadTimeout(mRequest.getReadTimeout());
            connection.setConnectTimeout(mRequest.getConnectTimeout());

            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // Redirects are handled by hand in finally so the Location can be resolved against the
            // current URL and the number of hops can be limited.
            connection.setInstanceFollowRedirects(false);
            connection.setAllowUserInteraction(true);

            Map<String, String> headerMap = mRequest.getHeaderMap();
            for (Map.Entry<String, String> entry : headerMap.entrySet())
            {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // toURI can throw URISyntaxException, which is reported as a malformed URL.
            List<HttpCookie> cookies = COOKIE_MANAGER.getCookieStore().get(url.toURI());
            if (cookies != null && cookies.size() > 0)
            {
                connection.setRequestProperty("cookie", TextUtils.join(";", cookies));
            }

            // The watchdog starts after setup but before connect, so the request timeout covers
            // connecting, reading the status and headers, and building the response, up to the
            // finally block.
            executor.execute(interruptThread);
            YoLog.d(2048, Constant.getLogTag(), "Executing HTTP request:" + mRequest.getUrl());

            //-- Connect and process the response
            connection.connect();
            flag = 1;


            // The connection returns an input stream with the response data, open
            // an InputStream to read from that connection
            InputStream inputStream;

            // Over 400 means read from error stream
            responseCode = connection.getResponseCode();

            // For 4xx and 5xx statuses the body is taken from the error stream, because
            // HttpURLConnection's getInputStream throws for these codes.
            if (responseCode >= 400)
            {
                inputStream = connection.getErrorStream();
            } else
            {
                inputStream = connection.getInputStream();
            }
            flag = 2;

            responseMessage = connection.getResponseMessage();
            Map<String, List<String>> headers = connection.getHeaderFields();
            flag = 3;


            YoLog.d(2048, Constant.getLogTag(), "The response is: " + responseCode);

            //-- Generate the HttpResponse
            httpResponse = new HttpResponse(headers, inputStream, responseCode, responseMessage);
            // Only an exchange that reaches this point stores cookies; the error paths skip it.
            httpResponse.updateCookieStore(COOKIE_MANAGER.getCookieStore(), url.getHost());
        } catch (URISyntaxException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Malformed URL exception:" + e.getMessage());
            httpResponse = new HttpResponse(Constant.ResponseErrorCode.ERR_MALFORMED_URL, responseCode, responseMessage);
        } catch (MalformedURLException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Malformed URL exception:" + e.getMessage());
            httpResponse = new HttpResponse(Constant.ResponseErrorCode.ERR_MALFORMED_URL, responseCode, responseMessage);
        } catch (SocketTimeoutException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Socket Timeout exception:" + e.getMessage() + ", FLAG:" + flag);
            Constant.ResponseErrorCode errorCode =
                    flag == 0 ? Constant.ResponseErrorCode.ERR_CONNECTION_FAILED : Constant.ResponseErrorCode.ERR_READ_TIMEOUT;
            httpResponse = new HttpResponse(errorCode, responseCode, responseMessage);
        } catch (UnknownHostException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Unknown host exception:" + e.getMessage() + ", FLAG:" + flag);
            httpResponse = new HttpResponse(Constant.ResponseErrorCode.ERR_UNRESOLVABLE_HOST, responseCode, responseMessage);
        } catch (IOException e)
        {
            YoLog.e(Constant.getLogTag(), "******* Server connection exception:" + e.getMessage() + ", FLAG:" + flag);
            // Unlike the other error paths, this one clears the response message even if it has
            // already been read.
            httpResponse = new HttpResponse(Constant.ResponseErrorCode.ERR_CONNECTION_FAILED, responseCode, "");
        } finally
        {
            executor.shutdownNow();
            // A redirect is followed only for a 3xx status other than 304, only while
            // redirectCount is below 2, and only when exactly one Location value exists. Example:
            // a 302 at count 0 and a 301 at count 1 lead to count 2, and that result is delivered
            // even if it is another 302.
            if (300 <= responseCode && responseCode <= 399 && responseCode != 304 && redirectCount < 2 && httpResponse != null
                    && httpResponse.getHeader("Location") != null && httpResponse.getHeader("Location").size() == 1)
            {
                List<String> locationField = httpResponse.getHeader("Location");

                // For redirection only - update the original server address
                if (locationField.size() == 1)
                {
                    // The caller's HttpRequest is changed in place, so after redirects it holds
                    // the last URL that was requested.
                    mRequest.seturl(getAbsolute(locationField.get(0), mRequest.getUrl()));
                }

                // The intermediate response and its connection are released before recursing,
                // because only the final response reaches the listener.
                httpResponse.close();

                if (connection != null)
                {
                    connection.disconnect();
                }

                HttpConnection.this.executeGet(redirectCount + 1);
            } else
            {

                if (mHttpResultSource.hasListeners())
                {
                    // On a redirect if the caller is watching for the result of the redirect
                    // set the redirect url and the result
                    if (redirectCount > 0 && httpResponse != null)
                    {
                        YoLog.d(2048, Constant.getLogTag(), "Redirect: " + mRequest.getUrl());
                        // After any redirect, the delivered response records the final URL.
                        httpResponse.setRedirectUrl(mRequest.getUrl());
                    }

                    // Send result back to caller
                    mHttpResultSource.notify(httpResponse);

                } else if (httpResponse != null)
                {
                    // The caller doesn't care about the result, close the instance.
                    httpResponse.close();
                }

                if (connection != null)
                {
                    connection.disconnect();
                }
            }
        }

    }

    /**
     * Watchdog that disconnects the connection once the request timeout has passed, unless it is
     * interrupted first.
     */
    class InterruptThread implements Runnable
    {

        final HttpURLConnection mConnection;
        private final Integer mTimeout;

        InterruptThread(HttpURLConnection connection, Integer timeout)
        {
            mConnection = connection;
            mTimeout = timeout;
        }

        @Override
        public void run()
        {
            try
            {
                // shutdownNow interrupts this sleep when the request finishes first, and the
                // return then skips the disconnect.
                Thread.sleep(mTimeout);
            } catch (InterruptedException e)
            {
                return;
            }
            mConnection.disconnect();
            YoLog.e(Constant.getLogTag(), "Timer thread closed HTTP connection, exiting");
        }

    }

    /***
     * Convert to absolute location url.
     *
     * @param relativeUrl
     * @param baseUrl
     * @return
     */
    public static String getAbsolute(String relativeUrl, String baseUrl)
    {
        try
        {
            URL base = new URL(baseUrl);
            // The two-argument URL constructor resolves a relative location against the base and
            // keeps an absolute one as it is. For example, a base path /b/c with the relative
            // value d gives /b/d on the same host.
            URL absoluteURL = new URL(base, relativeUrl);
            return absoluteURL.toString();
        } catch (Throwable e)
        {
            // Any failure, including an unparseable base URL, is rethrown unchecked and propagates
            // out of the caller.
            throw new RuntimeException(e);
        }
    }

    public static URL getUrl(String strUrl)
    {
        // Returns null instead of throwing for an unparseable or null string, and getHost passes
        // that null on.
        URL url = null;
        try
        {
            url = new URL(strUrl);
        } catch (Throwable t)
        {
            // if url is not valid
        }
        return url;
    }

    public static String getHost(String strUrl)
    {
        URL url = getUrl(strUrl);
        return url == null ? null : url.getHost();
    }

}
