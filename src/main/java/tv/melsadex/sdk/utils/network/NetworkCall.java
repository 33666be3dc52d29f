/*
 * One HTTP exchange, run blocking with execute or asynchronously with enqueue.
 */
package tv.melsadex.sdk.utils.network;

public interface NetworkCall {

    NetworkResponse execute();

    void enqueue(NetworkCallback networkCallback);

    void cancel();

    void cancel(NetworkClient client);
}
