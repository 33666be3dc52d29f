/*
 * NetworkClient backed by one lazily built OkHttpClient. setTimeout only records a Timeout; the
 * client is built from it on the first newCall, so timeouts set afterwards are not applied.
 * newCall turns an OkHttpNetworkRequest into an OkHttpNetworkCall, and shutdown2 posts a task that
 * stops the dispatcher and evicts pooled connections.
 */
package tv.melsadex.sdk.utils.network.okhttp;

import android.os.AsyncTask;
import android.os.Handler;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tv.melsadex.sdk.utils.network.NetworkCall;
import tv.melsadex.sdk.utils.network.NetworkClient;
import tv.melsadex.sdk.utils.network.NetworkRequest;
import tv.melsadex.sdk.utils.network.Timeout;
import tv.melsadex.sdk.utils.network.okhttp.utils.BrotliInterceptor;
import tv.melsadex.sdk.utils.network.okhttp.utils.Tls12SocketFactory;

public class OkHttpNetworkClient implements NetworkClient {

    private OkHttpClient client;
    private Timeout timeout;

    public OkHttpNetworkClient() {
    }

    private void createClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // With no timeout set, OkHttp's builder defaults are kept; otherwise one value covers all
        // three, e.g. setTimeout(10, SECONDS) gives 10 seconds each for connect, write and read.
        if (timeout != null) {
            clientBuilder
                    .connectTimeout(timeout.amount, timeout.unit)
                    .writeTimeout(timeout.amount, timeout.unit)
                    .readTimeout(timeout.amount, timeout.unit);
        }
        clientBuilder.addInterceptor(new BrotliInterceptor());

        client = Tls12SocketFactory.enableTls12(clientBuilder).build();
    }

    @Override
    public void setTimeout(int amount, TimeUnit timeUnit) {
        this.timeout = new Timeout(amount, timeUnit);
    }

    @Override
    public NetworkCall newCall(NetworkRequest request) {
        if (client == null) {
            createClient();
        }
        // The request must come from OkHttpNetworkRequest.Builder; any other NetworkRequest fails
        // this cast with ClassCastException.
        Request okhttpRequest = ((OkHttpNetworkRequest) request).getRequest();
        Call clientCall;

        if (client instanceof OkHttpClient) {
            // Creates the call through New Relic's OkHttp3Instrumentation instead of calling
            // client.newCall directly.
            clientCall = OkHttp3Instrumentation.newCall(client, okhttpRequest);
        } else {
            clientCall = client.newCall(okhttpRequest);
        }
        return new OkHttpNetworkCall(clientCall);
    }

    @Override
    public void shutdown2() {
        if (client != null) {
            // new Handler() binds to the calling thread's Looper, so shutdown2 must be called from
            // a thread that has one.
            Handler handler = new Handler();
            handler.post(new CancelClientRunnable(client));
        }
    }

    private class CancelClientRunnable implements Runnable {

        /**
         * Held weakly so the pending task does not keep the client alive; if it has been
         * collected, the shutdown is skipped.
         */
        private final WeakReference<OkHttpClient> clientReference;

        CancelClientRunnable(OkHttpClient client) {
            clientReference = new WeakReference<>(client);
        }

        @Override
        public void run() {
            try {
                // Handed to AsyncTask's executor so shutting down the executor and evicting
                // connections happen off the Handler's thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = clientReference.get();
                        if (client != null) {
                            client.dispatcher().executorService().shutdown();
                            client.connectionPool().evictAll();
                        }
                    }
                });
            } catch (Exception exception) {
            }
        }
    }
}
