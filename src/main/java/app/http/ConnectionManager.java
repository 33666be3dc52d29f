/*
 * fetch calls get once per attempt, and get opens one connection per call and recurses once per
 * redirect hop. get turns URL and I/O failures into a Response that carries an ErrorType and
 * status 0 instead of throwing. Cookies from every hop are saved in the shared cookie store and
 * sent on later requests whose URI matches. With no observer, fetch logs a failure and closes the
 * response itself; with an observer, the response is handed on and is not closed here.
 */
package app.http;

import android.text.TextUtils;

import ads.session.LogTags;
import app.event.Observer;
import app.event.Result;
import app.util.Log2;

import java.io.ByteArrayInputStream;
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

/**
 * Runs HTTP GET requests of the ad-tracking SDK on the calling thread: request headers and shared
 * cookies are sent, up to two redirects are followed (the final URL becomes the response message),
 * and failed connections are retried up to the request's retry count within its total timeout.
 */
public final class ConnectionManager {

    /** Cookie store shared by every request. */
    public static CookieManager cookieManager = new CookieManager();

    private static final int MAX_REDIRECTS = 2;

    /**
     * Each negative code marks a failure where no HTTP status came back; NONE is the only
     * non-failure value.
     */
    public enum ErrorType {
        NONE(0),
        ERR_MALFORMED_URL(-1),
        ERR_CONNECTION_FAILED(-2),
        ERR_READ_TIMEOUT(-3),
        ERR_UNRESOLVABLE_HOST(-4),
        ERR_READ_STREAM(-5);

        private final int code;

        ErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private ConnectionManager() {
    }

    public static String getTag() {
        return LogTags.getTag();
    }

    /** Sends the request and drops the response. */
    public static void send(Request request) {
        fetch(request, null);
    }

    /** Sends the request and passes the response, body read, to the observer (if any). */
    public static void fetch(Request request, Observer<Response> observer) {
        // One start time bounds all attempts together. It is checked only after an attempt ends,
        // so a slow last attempt can run past the total timeout.
        long start = System.currentTimeMillis();
        Response response = null;
        // At least one attempt is made even when the retry count is 0 or negative; with a retry
        // count of 3, get is called at most 3 times.
        for (int attempt = 0; attempt < Math.max(request.getMaxRetries(), 1); attempt++) {
            response = get(request.getUrl(), request, 0);
            ErrorType error = response.getError();
            // Only a failed connection or a read timeout is retried. A malformed URL, an unknown
            // host or any HTTP status, 5xx included, ends the loop at once.
            boolean retry = error == ErrorType.ERR_CONNECTION_FAILED || error == ErrorType.ERR_READ_TIMEOUT;
            if (!retry || System.currentTimeMillis() - start >= request.getTotalTimeout()) {
                break;
            }
            Log2.log(2048, getTag(), "Retrying request: " + request.getUrl());
        }
        if (observer != null) {
            observer.onResult(new Result<>(response));
        } else {
            if (response.isFailed()) {
                Log2.warn(getTag(), "Request failed: " + request.getUrl() + ", status: " + response.getStatusCode() + ", error: " + response.getError());
            }
            response.close();
        }
    }

    private static Response get(String address, Request request, int redirects) {
        HttpURLConnection connection = null;
        // A SocketTimeoutException before connect() returns counts as a failed connection, and one
        // after it counts as a read timeout.
        boolean connected = false;
        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            // Redirects are followed by get itself, so cookies from each hop are stored and the
            // number of hops stays capped.
            connection.setInstanceFollowRedirects(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // url.toURI() can throw URISyntaxException for an address that URL accepted, and that
            // case is reported as a malformed URL.
            List<HttpCookie> cookies = cookieManager.getCookieStore().get(url.toURI());
            if (cookies != null && !cookies.isEmpty()) {
                // The cookies are sent as one header, in each HttpCookie's string form, joined
                // with ';'.
                connection.setRequestProperty("Cookie", TextUtils.join(";", cookies));
            }
            Log2.log(2048, getTag(), "Executing HTTP request: " + address);
            connection.connect();
            connected = true;
            int status = connection.getResponseCode();
            // A status of 400 or above is read from the error stream, which can be null when there
            // is no body. An empty stream is used then, so Response always gets a stream.
            InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (stream == null) {
                stream = new ByteArrayInputStream(new byte[0]);
            }
            Response response = new Response(connection.getHeaderFields(), stream, status, address);
            // Cookies are stored before a redirect is followed, so the next hop already sends
            // them.
            response.storeCookies(cookieManager.getCookieStore(), url.getHost());
            // A 3xx with a Location header is followed only while redirects < 2. For example,
            // A→B→C is followed, but a further 3xx from C is returned as it is.
            if (status >= 300 && status < 400 && redirects < MAX_REDIRECTS) {
                List<String> location = response.getHeader("Location");
                if (location != null && !location.isEmpty()) {
                    response.close();
                    // Location is resolved against the current URL, so a relative value works.
                    String next = new URL(url, location.get(0)).toString();
                    Response redirected = get(next, request, redirects + 1);
                    // The message is set only when it is still unset, so the deepest hop's URL
                    // wins. For A→B→C, the B level sets C first, and the A level keeps it.
                    if (redirected.getMessage() == null) {
                        redirected.setMessage(next);
                    }
                    return redirected;
                }
            }
            // The body is read now, while the connection is still open, because the finally block
            // disconnects it.
            response.getContent();
            return response;
        } catch (MalformedURLException | URISyntaxException e) {
            Log2.error(getTag(), "Malformed URL: " + address);
            return new Response(ErrorType.ERR_MALFORMED_URL, 0, address);
        } catch (SocketTimeoutException e) {
            return new Response(connected ? ErrorType.ERR_READ_TIMEOUT : ErrorType.ERR_CONNECTION_FAILED, 0, address);
        } catch (UnknownHostException e) {
            Log2.error(getTag(), "Unknown host: " + address);
            return new Response(ErrorType.ERR_UNRESOLVABLE_HOST, 0, address);
        } catch (IOException e) {
            Log2.error(getTag(), "Connection failed: " + address + ": " + e.getMessage());
            return new Response(ErrorType.ERR_CONNECTION_FAILED, 0, address);
        } finally {
            if (connection != null) {
                // Each hop disconnects its own connection on every path, including after a
                // redirect has returned.
                connection.disconnect();
            }
        }
    }
}
