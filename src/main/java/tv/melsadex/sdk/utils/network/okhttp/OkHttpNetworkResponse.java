/*
 * Wraps an OkHttp Response; the status, header and success checks treat a null response as status
 * 0, no header and unsuccessful.
 */
package tv.melsadex.sdk.utils.network.okhttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import tv.melsadex.sdk.utils.network.NetworkResponse;
import tv.melsadex.sdk.utils.network.NetworkResponseBody;

public class OkHttpNetworkResponse implements NetworkResponse {

    private Response response;
    /**
     * Cached on the first getBody so every call returns the same wrapper over the one-shot OkHttp
     * body.
     */
    private OkHttpNetworkResponseBody body;

    public OkHttpNetworkResponse(Response response) {
        this.response = response;
    }

    @Override
    public int getStatusCode() {
        return response == null ? 0 : response.code();
    }

    @Override
    public String getHeader(String key) {
        return response == null ? null : response.header(key);
    }

    @Override
    public NetworkResponseBody getBody() {
        if (body != null) {
            return body;
        }
        // getBody, getHeaderNames and close dereference response directly, so they need a non-null
        // response.
        body = new OkHttpNetworkResponseBody(response.body());
        return body;
    }

    @Override
    public List<String> getHeaderNames() {
        return new ArrayList<>(response.headers().names());
    }

    @Override
    public void close() {
        response.close();
    }

    @Override
    public boolean isSuccessful() {
        return response != null && response.isSuccessful();
    }
}
