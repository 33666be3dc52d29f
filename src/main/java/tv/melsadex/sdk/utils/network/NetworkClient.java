/*
 * Configures timeouts, creates calls for requests, and shuts down its underlying transport.
 */
package tv.melsadex.sdk.utils.network;

import java.util.concurrent.TimeUnit;

public interface NetworkClient {

    void setTimeout(int amount, TimeUnit timeUnit);

    NetworkCall newCall(NetworkRequest request);

    void shutdown2();
}
