/*
 * Base for a JSON-RPC client over a WebSocket: it owns one JsonRpcWebSocketClient, receives its
 * connection events, and sends requests and notifications through it. Connect, disconnect,
 * reconnect and every send are posted to the LooperExecutor, so socket work runs on that
 * executor's thread while callers return at once. A send is dropped without notice if the socket
 * is not connected when the queued task runs. Subclasses override the empty handlers to react to
 * server traffic. socketFactory must be set before connectWebSocket for the new client to use it.
 */
package com.wt.sdk;

import android.util.Log;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;

import javax.net.SocketFactory;

abstract class ServerAPI implements JsonRpcWebSocketClient.WebSocketConnectionEvents {

    private static final String TAG = "ServerAPI";
    public JsonRpcWebSocketClient client = null;
    public LooperExecutor executor;
    public String wsUri;
    public SocketFactory socketFactory = null;

    public ServerAPI(LooperExecutor executor, String wsUri)
    {
        this.executor = executor;
        this.wsUri = wsUri;
    }

    /**
     * The guard checks only the CONNECTED state, so a call made while an earlier connect is still
     * pending builds a new client and replaces the field. The client is created on the caller's
     * thread, and only connect() runs on the executor.
     */
    public void connectWebSocket() {
        try
        {
            // Do not allow to connect multiple times
            if (isWebSocketConnected())
            {
                return;
            }

            URI uri = new URI(wsUri);
            client = new JsonRpcWebSocketClient(uri, this, executor);
            client.setSocketFactory(socketFactory);
            executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    client.connect();
                }
            });
        }
        catch (Exception e)
        {
            AppLogger log = new AppLogger();
            log.e("connectWebSocket ".concat(e.getMessage()));
        }
    }

    /**
     * The connected check runs when the queued task executes, not when this method is called.
     */
    public void disconnectWebSocket() {
        try
        {
            if (client != null)
            {
                executor.execute(new Runnable() {
                    public void run() {
                        if (isWebSocketConnected())
                        {
                            client.disconnect(false);
                        }

                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "disconnectWebSocket", e);
        }
    }

    public boolean isWebSocketConnected()
    {
        if (client != null)
        {
            return client.getConnectionState().equals(JsonRpcWebSocketClient.WebSocketConnectionState.CONNECTED);
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote)
    {
        Log.e(TAG, "onClose --> code=" + code + " reason=" + reason + (remote ? " remote" : "local"));
    }

    @Override
    public void onError(Exception exception)
    {
        Log.e(TAG, "onError: " + exception.getMessage(), exception);
    }

    public void onNotification(JsonRpcNotification jsonNotification)
    {
    }

    @Override
    public void onOpen(ServerHandshake handshake)
    {
    }

    @Override
    public void onRequest(JsonRpcRequest jsonRequest)
    {
    }

    @Override
    public void onResponse(JsonRpcResponse jsonResponse)
    {
    }

    /**
     * Reuses the existing client; if connectWebSocket never created one, nothing happens.
     */
    public void reconnectWebSocket()
    {
        // Do not try to reconnect if is connected
        if (isWebSocketConnected())
        {
            return;
        }

        if (client != null)
        {
            // Reconnect on the executor thread
            executor.execute(() -> client.reconnect());
        }
    }

    /**
     * A negative id leaves the request without an id, and null params sends it without named
     * parameters. The request is built on the caller's thread and sent on the executor.
     */
    public void send(String method, HashMap<String, Object> params, int id)
    {
        try
        {
            final JsonRpcRequest request = new JsonRpcRequest();
            request.setMethod(method);
            if (params != null)
            {
                request.setNamedParams(params);
            }
            if (id >= 0)
            {
                request.setId(id);
            }
            executor.execute(new Runnable()
            {
                public void run()
                {
                    if (isWebSocketConnected())
                    {
                        client.sendRequest(request);
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e(TAG, "error sending request: " + method, e);
        }
    }

    /**
     * Runs on the caller's thread, not the executor, and needs a client created by
     * connectWebSocket.
     */
    public void sendPing() {
        client.sendPing();
    }

    /**
     * Notification variant with no id; otherwise the same build-then-queue flow as the request
     * overload.
     */
    public void send(String method, HashMap<String, Object> params)
    {
        try
        {
            final JsonRpcNotification request = new JsonRpcNotification();
            request.setMethod(method);
            if (params != null)
            {
                request.setNamedParams(params);
            }
            executor.execute(new Runnable()
            {
                public void run()
                {
                    if (isWebSocketConnected())
                    {
                        client.sendNotification(request);
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e(TAG, "error sending notification: " + method, e);
        }
    }

}
