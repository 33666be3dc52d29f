/*
 * Client side of a JSON-RPC session over a WebSocket. Each outgoing method builds a params map, or
 * null, and passes it to the inherited send with a method name and a request id from the caller.
 * Socket callbacks from the superclass become SessionApiListener events. All listeners sit in one
 * Vector, and both registration and every fan-out loop synchronize on it. TLS trust is set up only
 * in connectWebSocket, so certificate settings must be made before connecting.
 */
package com.wt.sdk;

import android.util.Log;

import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import net.minidev.json.JSONObject;

class SessionAPI extends ServerAPI {

    private static final String LOG_TAG = "SessionAPI";

    /**
     * Starts with the constructor's listener. addObserver does not check for duplicates, so a
     * listener added twice gets every event twice.
     */
    private final Vector<SessionApiListener> listeners = new Vector<>();

    /**
     * Read only inside connectWebSocket. When false, secure schemes use the platform's default
     * trust managers.
     */
    private boolean usingSelfSigned = false;

    /**
     * In-memory store of certificates trusted in self-signed mode, keyed by the alias passed to
     * addTrustedCertificate.
     */
    private KeyStore keyStore;

    public SessionAPI(LooperExecutor looperExecutor, String wsUri, SessionApiListener listener) {
        super(looperExecutor, wsUri);
        listeners.add(listener);
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream initializes an empty store; setCertificateEntry throws
            // KeyStoreException on a store that was never loaded. Failures are only printed, and
            // construction still completes.
            keyStore.load(null, null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every value is sent as a string, sdpMLineIndex included.
     */
    public void addIceCandidate(String sdpMid, String sdpMLineIndex, String participantId, String candidate, int requestId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("sdpMid", sdpMid);
        params.put("sdpMLineIndex", sdpMLineIndex);
        params.put("participantId", participantId);
        params.put("candidate", candidate);

        send("addIceCandidate", params, requestId);
    }

    public void addObserver(SessionApiListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * The IP is the alias, so a second certificate for the same IP replaces the first. An entry
     * takes effect only through the trust manager built on the next connectWebSocket with
     * self-signed mode on.
     */
    public void addTrustedCertificate(String ip, Certificate certificate) {
        try {
            keyStore.setCertificateEntry(ip, certificate);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null participant sends nothing and gives no callback, so no request with this id goes out.
     */
    public void connectSession(Participant participant, boolean isMesh, String oldParticipantSecret,
                        boolean isReconnected, int requestId) {

        if (participant != null) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("user", participant.getName());

            // The reconnect fields are added only when isReconnected. The old id comes from this
            // same participant object, so it must still hold its previous id.
            if (isReconnected) {
                params.put("oldParticipantSecret", oldParticipantSecret);
                params.put("oldParticipantId", participant.getId());
            }

            JSONObject clientObject = new JSONObject();

            clientObject.put("mesh", isMesh);
            clientObject.put("user_agent", Util.getUserAgent());

            params.put("client", clientObject);
            params.put("participantType", participant.getType());

            send("connect", params, requestId);
        }
    }

    @Override
    public void connectWebSocket() {
        // Returning early keeps the open socket and leaves socketFactory untouched.
        if (isWebSocketConnected())
            return;

        // The SSLContext is only built for https/wss schemes; with self-signed mode it trusts
        // exactly the certificates added to keyStore. Its socket factory is the one super gives
        // the WebSocket. Parse or TLS errors are logged and the connection attempt still proceeds
        // through super.
        URI uri = null;
        try {
            uri = new URI(wsUri);

            String scheme = uri.getScheme();
            // For other schemes, such as ws, socketFactory is not set here and keeps whatever
            // value it already had.
            if (scheme.equals("https") || scheme.equals("wss")) {
                SSLContext sc = SSLContext.getInstance("TLS");
                if (usingSelfSigned) {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // The factory then trusts only certificates in keyStore; with an empty store,
                    // no server certificate passes.
                    tmf.init(keyStore);
                    sc.init(null, tmf.getTrustManagers(), null);
                } else
                    sc.init(null, null, null);
                socketFactory = sc.getSocketFactory();
            }
        } catch (URISyntaxException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            e.printStackTrace();
        }

        super.connectWebSocket();
    }

    /**
     * accept is always true, and the observer's id is sent as participantId.
     */
    public void incomingConnectionResponse(String observer, String sdpAnswer, int requestId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("accept", true);
        params.put("participantId", observer);
        params.put("sdpAnswer", sdpAnswer);

        send("incomingConnectionResponse", params, requestId);
    }

    /**
     * The caller's data map is nested under data as it is, tied to the peer through participantId.
     */
    public void mosUpdate(HashMap<String, Object> data, String peerId, int requestId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("participantId", peerId);
        params.put("data", data);

        send("mosUpdate", params, requestId);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Super finishes its close handling before listeners react. Each listener then gets
        // exactly one of two callbacks; for example, code 1000 is neither special value, so it
        // gives onDisconnected.
        super.onClose(code, reason, remote);

        synchronized (listeners) {
            for (SessionApiListener listener : listeners) {
                // 1006 (abnormal closure) and -1 mean a lost connection
                if (code == 1006
                        || code == -1) {
                    listener.onReconnecting();
                } else {
                    listener.onDisconnected();
                }
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        // Only logged; no listener callback is made from here.
        Log.e(LOG_TAG, "onError: " + ex.getMessage(), ex);
    }

    @Override
    public void onNotification(JsonRpcNotification jsonRpcNotification) {
        // Wrapped once, so all listeners receive the same Notification instance.
        Notification notification = new Notification(jsonRpcNotification);
        synchronized (listeners) {
            for (SessionApiListener listener : listeners) {
                listener.onNotification(notification);
            }
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        super.onOpen(handshakedata);
        synchronized (listeners) {
            for (SessionApiListener listener : listeners) {
                listener.onWebSocketConnected();
            }
        }
    }

    @Override
    public void onResponse(JsonRpcResponse jsonRpcResponse) {
        // A null reply is dropped without any callback.
        if (jsonRpcResponse == null)
            return;

        // A successful reply with a null result also fails this test and falls to the final
        // branch, which builds the Error from getError.
        if (jsonRpcResponse.isSuccessful()
                && jsonRpcResponse.getResult() != null) {
            if (jsonRpcResponse.getResult() instanceof JSONObject) {
                JSONObject resultObject = (JSONObject) jsonRpcResponse.getResult();

                if (jsonRpcResponse.getId() != null) {
                    // String.valueOf turns the id into text; for example, a numeric id 7 becomes
                    // the response id "7".
                    SessionResponse response = new SessionResponse(String.valueOf(jsonRpcResponse.getId()), resultObject);
                    synchronized (listeners) {
                        for (SessionApiListener listener : listeners) {
                            listener.onResponse(response);
                        }
                    }
                } else {
                    // An object result without an id cannot be matched to a request, so listeners
                    // get a SESSION_RESPONSE_ERROR_CODE error instead of a response.
                    JsonRpcResponseError error = new JsonRpcResponseError(
                            Error.Code.SESSION_RESPONSE_ERROR_CODE.getValue(), "Request id was empty", "");
                    Error sessionError = new Error(error);
                    synchronized (listeners) {
                        for (SessionApiListener listener : listeners) {
                            listener.onError(sessionError);
                        }
                    }
                }
            } else {
                // Result present but not a JSONObject; the error field is passed on as is, which
                // may be null for a successful reply.
                Error error = new Error(jsonRpcResponse.getError());
                synchronized (listeners) {
                    for (SessionApiListener listener : listeners) {
                        listener.onError(error);
                    }
                }
            }
        } else {
            // A failed reply's error object goes straight into Error.
            JsonRpcResponseError jsonRpcResponseError = jsonRpcResponse.getError();
            Error error = new Error(jsonRpcResponseError);
            synchronized (listeners) {
                for (SessionApiListener listener : listeners) {
                    listener.onError(error);
                }
            }
        }
    }

    @Override
    public void reconnectWebSocket() {
        super.reconnectWebSocket();
    }

    public void removeObserver(SessionApiListener listener) {
        synchronized (listeners) {
            // Vector.remove drops only the first equal entry and does nothing if the listener is
            // absent.
            listeners.remove(listener);
        }
    }

    public void sendGetIce(int requestId) {
        // Sends null params; sendLeaveRoom and stopMediaStream below do the same.
        send("getIce", null, requestId);
    }

    public void sendLeaveRoom(int requestId) {
        send("leaveRoom", null, requestId);
    }

    public void sendNotification(String notification, int requestId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("notification", notification);

        send("sendNotification", params, requestId);
    }

    public void sendPlayerData(String data, int requestId) {
        HashMap<String, Object> params = new HashMap<>();
        // The server method is sendSyncData, and the payload string goes under data.
        params.put("data", data);

        send("sendSyncData", params, requestId);
    }

    public void startMediaStream(String sdpOffer, boolean doLoopback, boolean audioEnabled, boolean videoEnabled
            , int requestId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("sdpOffer", sdpOffer);
        params.put("doLoopback", doLoopback);
        params.put("audioEnabled", audioEnabled);
        params.put("videoEnabled", videoEnabled);

        send("startMediaStream", params, requestId);
    }

    public void stopMediaStream(int requestId) {
        send("stopMediaStream", null, requestId);
    }

    public void subscribeOnMediaStream(String sdpOffer, String participantId, int requestId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("sdpOffer", sdpOffer);
        params.put("participantId", participantId);

        send("subscribeOnMediaStream", params, requestId);
        new AppLogger().d("subscribeOnMediaStream participantId=" + participantId);
    }

    public void unsubscribeFromMediaStream(String participantId, int requestId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("participantId", participantId);

        send("unsubscribeFromMediaStream", params, requestId);
    }

    public void updateSettings(String settingsType, String stateOfSettings, int requestId) {
        HashMap<String, Object> params = new HashMap<>();

        // The wire keys differ from the parameter names: settingsType is sent as mediaType and
        // stateOfSettings as mediaState.
        params.put("mediaType", settingsType);
        params.put("mediaState", stateOfSettings);

        send("updateSettings", params, requestId);
    }

    public void useSelfSignedCertificate(boolean useCertificate) {
        // Takes effect only at the next connectWebSocket, which is where the trust manager is
        // chosen.
        usingSelfSigned = useCertificate;
    }

    public enum Method {
        JOIN_SESSION, PUBLISH_VIDEO, UNPUBLISH_VIDEO, RECEIVE_VIDEO, STOP_RECEIVE_VIDEO
    }
}
