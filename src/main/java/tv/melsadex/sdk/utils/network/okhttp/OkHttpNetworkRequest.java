/*
 * Adapts OkHttp's Request.Builder to the NetworkRequest.Builder interface; build wraps the result
 * in OkHttpNetworkRequest, whose getRequest is what OkHttpNetworkClient.newCall unwraps.
 */
package tv.melsadex.sdk.utils.network.okhttp;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import tv.melsadex.sdk.utils.network.NetworkRequest;

public class OkHttpNetworkRequest implements NetworkRequest {

    private Request request;

    public OkHttpNetworkRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public static class Builder implements NetworkRequest.Builder {

        private Request.Builder requestBuilder;

        public Builder() {
            requestBuilder = new Request.Builder();
        }

        @Override
        public NetworkRequest.Builder setUrl(String url) {
            requestBuilder.url(url);
            return this;
        }

        @Override
        public NetworkRequest.Builder setHeaders(Map<String, String> headers) {
            // addHeader appends rather than replaces, so repeated calls or repeated names yield
            // multiple header values.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            return this;
        }

        @Override
        public NetworkRequest.Builder setBody(String urlEncodedFormBody) {
            // A null media type attaches no Content-Type to the body; like setJsonBody this
            // switches the method to POST, and the later of the two body calls wins.
            RequestBody body = RequestBody.create(null, urlEncodedFormBody);
            requestBuilder.post(body);
            return this;
        }

        @Override
        public NetworkRequest.Builder setJsonBody(String jsonBody) {
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonBody);

            requestBuilder.post(body);
            return this;
        }

        @Override
        public NetworkRequest build() {
            Request request = null;

            if (requestBuilder instanceof Request.Builder) {
                // Builds through New Relic's OkHttp3Instrumentation rather than calling build
                // directly.
                request = OkHttp3Instrumentation.build(requestBuilder);
            } else {
                request = requestBuilder.build();
            }
            return new OkHttpNetworkRequest(request);
        }

        @Override
        public NetworkRequest.Builder reset() {
            // Only switches the method to HEAD, which drops any body; the URL and headers already
            // added are kept.
            requestBuilder.head();
            return this;
        }
    }

    /**
     * Used by setJsonBody to declare a UTF-8 JSON body.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
}
