/*
 * Receives an enqueued call's outcome: one failure exception or one response.
 */
package tv.melsadex.sdk.utils.network;

public interface NetworkCallback {
    void onFailure(NetworkCall call, Exception exception);

    void onResponse(NetworkCall call, NetworkResponse response);
}
