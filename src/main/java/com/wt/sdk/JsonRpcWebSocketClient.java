/*
 * Speaks JSON-RPC 2.0 over one Java-WebSocket client. Outgoing requests and notifications go out
 * as text frames from the caller's thread. Each socket callback records the connection state at
 * once and then posts its work to the LooperExecutor, so listener calls run on that thread in the
 * order they were posted. Received frames are parsed there by receive and sorted into responses,
 * requests or notifications. The state field is volatile because socket callbacks write it while
 * callers read it.
 */
package com.wt.sdk;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;

import javax.net.SocketFactory;

/**
 * JSON-RPC 2.0 over a WebSocket (Java-WebSocket's client): sends requests and notifications as
 * text frames, sorts each frame it receives into a request, a notification or a response, and hands
 * them and the socket's events to its listener on the executor.
 */
class JsonRpcWebSocketClient {

    /**
     * NEW until connect. CONNECTING is set by connect and reconnect, and the other states are set
     * by the socket callbacks.
     */
    enum WebSocketConnectionState { NEW, CONNECTING, CONNECTED, CLOSED, ERROR }

    interface WebSocketConnectionEvents {
        void onOpen(ServerHandshake handshake);
        void onRequest(JsonRpcRequest request);
        void onResponse(JsonRpcResponse response);
        void onNotification(JsonRpcNotification notification);
        void onClose(int code, String reason, boolean remote);
        void onError(Exception e);
    }

    private final URI uri;
    private final WebSocketConnectionEvents events;
    private final LooperExecutor executor;
    private volatile WebSocketConnectionState connectionState = WebSocketConnectionState.NEW;
    private final WebSocketClient socket;

    JsonRpcWebSocketClient(URI uri, WebSocketConnectionEvents events, LooperExecutor executor) {
        this.uri = uri;
        this.events = events;
        this.executor = executor;
        this.socket = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // The state is set before posting, so getConnectionState already reports CONNECTED
                // when the listener's onOpen runs.
                connectionState = WebSocketConnectionState.CONNECTED;
                executor.execute(() -> events.onOpen(handshake));
            }

            @Override
            public void onMessage(String message) {
                // Parsing is deferred to the executor, so receive and the listener both run on its
                // thread.
                executor.execute(() -> receive(message));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                connectionState = WebSocketConnectionState.CLOSED;
                executor.execute(() -> events.onClose(code, reason, remote));
            }

            @Override
            public void onError(Exception e) {
                connectionState = WebSocketConnectionState.ERROR;
                executor.execute(() -> events.onError(e));
            }
        };
    }

    public void connect() {
        connectionState = WebSocketConnectionState.CONNECTING;
        socket.connect();
    }

    public void reconnect() {
        connectionState = WebSocketConnectionState.CONNECTING;
        socket.reconnect();
    }

    public void disconnect(boolean waitForComplete) {
        try {
            if (waitForComplete) {
                // closeBlocking waits for the close handshake. An interrupt during the wait is
                // restored on the thread rather than thrown.
                socket.closeBlocking();
            } else {
                socket.close();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A null factory leaves Java-WebSocket's own socket (and TLS for wss). */
    public void setSocketFactory(SocketFactory socketFactory) {
        socket.setSocketFactory(socketFactory);
    }

    public WebSocketConnectionState getConnectionState() {
        return connectionState;
    }

    public URI getUri() {
        return uri;
    }

    /**
     * Sent on the calling thread. The answer arrives later through onResponse, carrying the same
     * id.
     */
    public void sendRequest(JsonRpcRequest request) {
        socket.send(request.toJson());
    }

    public void sendNotification(JsonRpcNotification notification) {
        socket.send(notification.toJson());
    }

    public void sendPing() {
        socket.sendPing();
    }

    @SuppressWarnings("unchecked")
    private void receive(String message) {
        // Anything that does not parse to a JSON object, such as an array, is reported through
        // onError and dropped.
        Object parsed = JSONValue.parse(message);
        if (!(parsed instanceof JSONObject)) {
            events.onError(new IllegalArgumentException("Not a JSON-RPC message: " + message));
            return;
        }
        JSONObject json = (JSONObject) parsed;
        Object method = json.get("method");
        // A message without a method member is treated as a response, whatever else it holds.
        if (method == null) {
            events.onResponse(new JsonRpcResponse(json));
            return;
        }
        Object params = json.get("params");
        // Only object params are kept, and array params become null. The cast works because
        // JSONObject extends HashMap.
        HashMap<String, Object> namedParams = params instanceof JSONObject ? (JSONObject) params : null;
        Object id = json.get("id");
        // A numeric id makes the message a request the peer expects answered. A missing or
        // non-numeric id, such as a string, makes it a notification.
        if (id instanceof Number) {
            JsonRpcRequest request = new JsonRpcRequest();
            request.setMethod(method.toString());
            request.setNamedParams(namedParams);
            request.setId(((Number) id).intValue());
            events.onRequest(request);
        } else {
            JsonRpcNotification notification = new JsonRpcNotification();
            notification.setMethod(method.toString());
            notification.setNamedParams(namedParams);
            events.onNotification(notification);
        }
    }
}
