/*
 * Wraps an OkHttp ResponseBody and turns read failures into IOExceptions rethrown unchecked via
 * sneakyThrow. The body is one-shot: once getString or getBytes has read it, later reads fail.
 */
package tv.melsadex.sdk.utils.network.okhttp;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import tv.melsadex.sdk.utils.network.NetworkResponseBody;

public class OkHttpNetworkResponseBody implements NetworkResponseBody {
    private ResponseBody responseBody;

    public OkHttpNetworkResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public String getString() {
        try {
            return responseBody.string();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public InputStream getByteStream() {
        try {
            return responseBody.byteStream();
        } catch (NullPointerException e) {
            throw sneakyThrow(new IOException(e.getMessage()));
        }
    }

    @Override
    public byte[] getBytes() {
        try {

            return responseBody.bytes();
        } catch (IOException e) {
            throw sneakyThrow(e);
        } catch (NullPointerException e) {
            throw sneakyThrow(new IOException(e.getMessage()));
        }
    }

    @Override
    public void close() {
        // Null-safe, unlike the read methods, so closing a wrapper around a missing body does
        // nothing.
        if (responseBody != null) {
            responseBody.close();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
