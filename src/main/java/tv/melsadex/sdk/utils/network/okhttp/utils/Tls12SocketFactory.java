/*
 * Exposes a static hook that receives an OkHttp client builder and returns that same builder
 * instance unchanged.
 */
package tv.melsadex.sdk.utils.network.okhttp.utils;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public abstract class Tls12SocketFactory extends SSLSocketFactory {

    private static final String[] TLS_VERSIONS = new String[] { "TLSv1.2"};

    public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder client) {
        return client;
    }
}
