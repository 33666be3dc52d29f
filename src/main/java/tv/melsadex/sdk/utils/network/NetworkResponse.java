/*
 * HTTP response view exposing success, status code, body and headers; closing releases its
 * resources.
 */
package tv.melsadex.sdk.utils.network;

import java.io.Closeable;
import java.util.List;

public interface NetworkResponse extends Closeable {
    boolean isSuccessful();

    int getStatusCode();

    NetworkResponseBody getBody();

    String getHeader(String key);

    List<String> getHeaderNames();
}
