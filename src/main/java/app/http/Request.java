/*
 * Holds the URL, headers, timeouts and retry count for one HTTP call, with constructors layering
 * on defaults of 5000 for each timeout and 3 retries.
 */
package app.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Request {

  private Map<String, String> headers = new HashMap<>();

  private String url;

  private int connectTimeout = 5 * 1000;

  private int readTimeout = 5 * 1000;

  /**
   * Computed once from the initial readTimeout, so 15000; changing readTimeout later does not
   * update it.
   */
  private int totalTimeout = 3 * readTimeout;

  private int maxRetries = 3;

  public Request(String url) {
    this.url = url;
  }

  public Request(String url, String userAgent, int maxRetries) {
    this(url);

    this.maxRetries = maxRetries;

    // A null or empty agent leaves no User-Agent header set.
    if (!TextUtils.isEmpty(userAgent)) {
      setUserAgent(userAgent);
    }
  }

  public Request(
      String url, String userAgent, int connectTimeout, int readTimeout, int totalTime) {
    // The timeout constructor always uses 3 retries.
    this(url, userAgent, 3);
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
    this.totalTimeout = totalTime;
  }

  public int getConnectTimeout() {
    return connectTimeout;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public int getReadTimeout() {
    return readTimeout;
  }

  public int getTotalTimeout() {
    return totalTimeout;
  }

  public int getMaxRetries() {
    return maxRetries;
  }

  public String getUrl() {
    return url;
  }

  public void addHeader(String key, String value) {
    // Replaces any earlier value for the same key; keys are case-sensitive here.
    headers.put(key, value);
  }

  public void setUserAgent(String userAgent) {
    addHeader("User-Agent", userAgent);
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
