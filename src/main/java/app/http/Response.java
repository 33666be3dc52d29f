/*
 * Holds one HTTP result: status, case-insensitive headers, a body stream and an error kind. The
 * stream constructor unwraps a gzip body, or keeps the raw bytes if the gzip header cannot be
 * read; getContent drains the stream once, caches the bytes and rewrites the length and encoding
 * headers to match. Responses built without headers keep them null, which getHeader and
 * storeCookies tolerate.
 */
package app.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.http.ConnectionManager.ErrorType;
import app.util.Log2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

public class Response {

  private static final List transferEncodingHeaders = Collections.singletonList("Transfer-Encoding");

  private ErrorType error = ErrorType.NONE;
  private InputStream stream;
  private int statusCode;
  private String message;
  /**
   * Keyed case-insensitively once set, so "content-encoding" finds "Content-Encoding".
   */
  private Map<String, List<String>> headers;
  private String url;

  private byte[] content;

  /**
   * Constructs an {@link ErrorType#NONE} response.
   *
   * @param statusCode The HTTP status code.
   */
  public Response(
      Map<String, List<String>> headers, @NonNull InputStream stream, int statusCode, String url) {
    // Headers are copied first because the gzip check below reads them through getHeader.
    this(headers, statusCode, url);

    List<String> encoding = getHeader("Content-Encoding");
    if (encoding != null && encoding.get(0).toLowerCase().contains("gzip")) {
      BufferedInputStream buffered = new BufferedInputStream(stream);
      // GZIPInputStream reads the gzip header in its constructor; marking first lets a failed read
      // be rewound so no body bytes are lost.
      buffered.mark(Integer.MAX_VALUE);
      try {
        this.stream = new GZIPInputStream(buffered);
        // With the header read, re-marking with a zero limit stops the buffer retaining bytes for
        // a rewind no longer needed.
        buffered.mark(0);
      } catch (IOException e) {
        try {
          // Rewinds to the start so the body is handed out undecoded, as received.
          buffered.reset();
        } catch (IOException ignored) {
          // keep whatever remains readable
        }
        this.stream = buffered;
      }
    } else {
      this.stream = stream;
    }
  }

  public Response(@NonNull ErrorType error, int statusCode, String url) {
    this(statusCode, url);
    setError(error);
  }

  /**
   * Constructs a response with the given headers.
   *
   * @param statusCode The HTTP code for the response.
   * @param url The URL that was requested
   */
  public Response(Map<String, List<String>> headers, int statusCode, String url) {
    this(statusCode, url);

    // Null keys are skipped because a case-insensitive TreeMap cannot compare them; keys differing
    // only in case collapse, the later one winning.
    this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
      if (entry.getKey() != null) {
        this.headers.put(entry.getKey(), entry.getValue());
      }
    }
  }

  public Response(int statusCode, String url) {
    this.statusCode = statusCode;
    this.url = url;
  }

  public void close() {
    if (stream != null) {
      try {
        stream.close();
        stream = null;
      } catch (Exception e) {
        // ignore
      }
    }
    if (headers != null) {
      headers.clear();
    }
  }

  public byte[] getContent() {
    // The body is read once; later calls return the cached bytes, since the stream is then
    // exhausted.
    if (content != null) {
      return content;
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // read the whole response body
    try {
      byte[] buf = new byte[1024 * 64];

      int rlen;

      while ((rlen = stream.read(buf)) != -1) {
        baos.write(buf, 0, rlen);
      }

      baos.flush();
      // The stream may have been gunzipped, so the length and encoding headers are replaced to
      // describe the decoded bytes, e.g. a body inflating to 4096 bytes now reports Content-Length
      // 4096.
      this.content = baos.toByteArray();
      baos.close();

      // fix content length header
      headers.put("Content-Length", Collections.singletonList(Integer.toString(content.length)));

      // the content is already decoded
      headers.remove("Content-Encoding");

    } catch (Exception e) {
      Log2.error(ConnectionManager.getTag(), "getContent exception: " + e.getMessage());
      setError(ErrorType.ERR_READ_STREAM);
      // Any failure, such as a missing stream, records ERR_READ_STREAM and caches an empty array,
      // so later calls return it without retrying.
      this.content = new byte[0];
    }
    return content;
  }

  public ErrorType getError() {
    return error;
  }

  public List<String> getHeader(String key) {
    return headers == null ? null : headers.get(key);
  }

  public Map<String, List<String>> getHeaders() {
    return headers;
  }

  public String getMessage() {
    return message;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public boolean isFailed() {
    // Any status outside 200 to 299, including redirects and zero, counts as failed.
    return !isSuccessful();
  }

  public boolean isSuccessful() {
    return statusCode >= 200 && statusCode < 300;
  }

  private void setError(@NonNull ErrorType errorType) {
    this.error = errorType;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Stores only the first cookie parsed from each Set-Cookie value; a cookie without a domain gets
   * cookieHost, and the domain string becomes the URI it is stored under.
   */
  public void storeCookies(CookieStore cs, String cookieHost) {
    if (headers == null) {
      return;
    }

    List<String> setCookies = headers.get("Set-Cookie");
    if (setCookies != null) {
      for (String s : setCookies) {
        try {
          List<HttpCookie> cookies = HttpCookie.parse(s);
          if (cookies != null && !cookies.isEmpty()) {
            HttpCookie cookie = cookies.get(0);

            if (TextUtils.isEmpty(cookie.getDomain())) {
              cookie.setDomain(cookieHost);
            }

            cs.add(new URI(cookie.getDomain()), cookie);
          }
        } catch (NullPointerException | URISyntaxException e) {
          // skip cookies that cannot be stored
        }
      }
    }
  }
}
