/*
 * Wraps an OkHttp Call so that execute and enqueue run through Firebase Performance's OkHttp
 * wrapper and hand back responses as OkHttpNetworkResponse. Checked IOExceptions from execute are
 * rethrown unchecked via sneakyThrow, so callers receive an IOException the signature does not
 * declare.
 */
package tv.melsadex.sdk.utils.network.okhttp;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tv.melsadex.sdk.utils.network.NetworkCall;
import tv.melsadex.sdk.utils.network.NetworkCallback;
import tv.melsadex.sdk.utils.network.NetworkClient;
import tv.melsadex.sdk.utils.network.NetworkResponse;

public class OkHttpNetworkCall implements NetworkCall {

    private Call call;

    public OkHttpNetworkCall(Call call) {
        this.call = call;
    }

    @Override
    public NetworkResponse execute() {
        try {
            return new OkHttpNetworkResponse(FirebasePerfOkHttpClient.execute(call));
        } catch (IOException e) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw, so the compiler accepts the method's end.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void enqueue(final NetworkCallback networkCallback) {
        // The anonymous callback runs on OkHttp's dispatcher thread, not the caller's; with a null
        // networkCallback the result is dropped and the response is never wrapped.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (networkCallback != null) {
                    networkCallback.onFailure(OkHttpNetworkCall.this, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (networkCallback != null) {
                    networkCallback.onResponse(OkHttpNetworkCall.this, OkHttpNetworkCall.this.toNetworkResponse(response));
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Passing null cancels only this call and leaves the client running.
        cancel(null);
    }

    @Override
    public void cancel(NetworkClient client) {
        if (call != null) {
            call.cancel();
        }
        if (client != null) {
            // Also shuts the client down; for OkHttpNetworkClient that stops its dispatcher for
            // every call made through it.
            client.shutdown2();
        }
    }

    private NetworkResponse toNetworkResponse(Response response) {
        return new OkHttpNetworkResponse(response);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
