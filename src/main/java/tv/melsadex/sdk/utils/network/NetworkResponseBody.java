/*
 * Response payload readable as text, stream or bytes, then closed.
 */
package tv.melsadex.sdk.utils.network;

import java.io.InputStream;

public interface NetworkResponseBody {
    String getString();

    InputStream getByteStream();

    byte[] getBytes();

    void close();
}
