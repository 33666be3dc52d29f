/*
 * Wraps one WebRTC PeerConnection and drives its offer/answer exchange from the SdpObserver
 * callbacks. createOffer or setRemoteDescription starts the exchange, and onCreateSuccess sets the
 * created description as local. onSetSuccess then uses isInitiator and the signaling state to
 * decide whether to announce an offer, create an answer, announce an answer or apply queued
 * candidates. Every description passes through preferCodecs first, whether local or remote. A
 * main-looper handler polls getStats on the executor while collection is on, and close stops that
 * loop and disposes the connection.
 */
package com.wt.sdk;

import android.os.Handler;
import android.os.Looper;

import com.wt.sdk.rtcstats.RTCStatsHandler;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * One peer connection of a session, by connection id (the local participant's for publishing, a
 * remote participant's for subscribing or a mesh link): runs its offer/answer exchange, keeps remote
 * ICE candidates until the remote description is set, hands its events to the peer's observers and
 * collects its stats every two seconds for the stats callback.
 */
class WTPeerConnection implements PeerConnection.Observer, SdpObserver {

    /**
     * Receives the JSON that RTCStatsHandler.parseStats builds from one poll; it is not called
     * when parsing yields null.
     */
    interface RTCStatsCallback {
        void onStatsReceived(JSONObject data);
    }

    private static final long STATS_INTERVAL_MS = 2000;

    private final String connectionId;
    private final boolean preferIsac;
    private final boolean videoCallEnabled;
    private final boolean preferH264;
    private final LooperExecutor executor;
    private final WRTCPeer.PeerConnectionParameters parameters;
    private final List<WRTCPeer.Observer> observers = new ArrayList<>();
    /**
     * Remote candidates that arrived before any remote description existed; onSetSuccess applies
     * them once a remote description is set, and close discards them.
     */
    private final List<IceCandidate> queuedRemoteCandidates = new ArrayList<>();
    /**
     * Bound to the main looper, so the polling Runnable runs on the main thread, while the
     * getStats call itself is handed to the executor.
     */
    private final Handler statsHandler = new Handler(Looper.getMainLooper());
    private PeerConnection pc;
    /**
     * True after createOffer and false once a remote offer is set; onSetSuccess uses it to tell
     * which step of the exchange just finished.
     */
    private boolean isInitiator;
    /**
     * Set only when addStream reports success; passed to parseStats on every poll.
     */
    private boolean sendsLocalStream;
    /**
     * Kept so that onSetSuccess can pass the same constraints to createAnswer after a remote offer
     * is set.
     */
    private MediaConstraints sdpConstraints;
    private RTCStatsCallback rtcStatsCallback;
    /**
     * Stops a second polling loop from starting, and lets a run that is already posted end the
     * loop after close.
     */
    private boolean collectingStats;

    WTPeerConnection(String connectionId, boolean preferIsac, boolean videoCallEnabled, boolean preferH264,
                     LooperExecutor executor, WRTCPeer.PeerConnectionParameters parameters) {
        this.connectionId = connectionId;
        this.preferIsac = preferIsac;
        this.videoCallEnabled = videoCallEnabled;
        this.preferH264 = preferH264;
        this.executor = executor;
        this.parameters = parameters;
    }

    public String getConnectionId() { return connectionId; }

    public PeerConnection getPc() { return pc; }

    public void setPc(PeerConnection pc) { this.pc = pc; }

    public void addObserver(WRTCPeer.Observer observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void addLocalStream(MediaStream stream) {
        if (pc != null && stream != null && pc.addStream(stream)) sendsLocalStream = true;
    }

    public void createOffer(MediaConstraints constraints) {
        isInitiator = true;
        sdpConstraints = constraints;
        // With no PeerConnection yet, the flag and constraints are still recorded but no offer is
        // made.
        if (pc != null) pc.createOffer(this, constraints);
    }

    /** Sets the remote offer or answer; an offer is answered once it is set. */
    public void setRemoteDescription(SessionDescription sdp, MediaConstraints constraints) {
        sdpConstraints = constraints;
        if (pc == null) return;
        // An answer leaves isInitiator as createOffer set it, so onSetSuccess treats this set as
        // the end of our own offer.
        if (sdp.type == SessionDescription.Type.OFFER) isInitiator = false;
        pc.setRemoteDescription(this, new SessionDescription(sdp.type, preferCodecs(sdp.description)));
    }

    public void addIceCandidate(IceCandidate candidate) {
        if (pc == null) return;
        // A candidate cannot be applied before the remote description, so it waits in the queue;
        // with pc null it is dropped.
        if (pc.getRemoteDescription() == null) {
            queuedRemoteCandidates.add(candidate);
        } else {
            pc.addIceCandidate(candidate);
        }
    }

    public void setRtcStatsCallback(RTCStatsCallback callback) {
        rtcStatsCallback = callback;
    }

    public void startCollectRTCStats() {
        // A second CONNECTED event therefore does not start a parallel loop.
        if (collectingStats) return;
        collectingStats = true;
        statsHandler.postDelayed(collectStats, STATS_INTERVAL_MS);
    }

    private final Runnable collectStats = new Runnable() {
        @Override
        public void run() {
            // A run that was already posted when close cleared the flag returns here without
            // re-posting, which ends the loop.
            if (!collectingStats) return;
            executor.execute(() -> {
                if (pc == null) return;
                pc.getStats(report -> {
                    JSONObject stats = RTCStatsHandler.parseStats(report.getStatsMap(), connectionId, sendsLocalStream);
                    // The callback is read once, so the null check and the call use the same
                    // reference even if setRtcStatsCallback swaps it meanwhile.
                    RTCStatsCallback callback = rtcStatsCallback;
                    if (stats != null && callback != null) callback.onStatsReceived(stats);
                });
            });
            // Re-posting at the end gives one poll every two seconds, however long getStats takes
            // to answer.
            statsHandler.postDelayed(this, STATS_INTERVAL_MS);
        }
    };

    public void close() {
        collectingStats = false;
        statsHandler.removeCallbacks(collectStats);
        if (pc != null) {
            pc.dispose();
            pc = null;
        }
        queuedRemoteCandidates.clear();
    }

    /** Moves the preferred codecs (ISAC audio, H264 video) first in their media sections. */
    private String preferCodecs(String sdp) {
        if (preferIsac) sdp = preferCodec(sdp, "ISAC", "audio");
        if (videoCallEnabled && preferH264) sdp = preferCodec(sdp, "H264", "video");
        return sdp;
    }

    /**
     * Moves the payload type of the codec to the head of the format list of the last m= line of
     * the given kind. Example: with a=rtpmap:103 ISAC/16000 present, the line m=audio 9
     * UDP/TLS/RTP/SAVPF 111 103 9 becomes m=audio 9 UDP/TLS/RTP/SAVPF 103 111 9.
     */
    private static String preferCodec(String sdp, String codec, String kind) {
        String[] lines = sdp.split("\r\n");
        int mLine = -1;
        String payload = null;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("m=" + kind + " ")) mLine = i;
            else if (lines[i].startsWith("a=rtpmap:") && lines[i].contains(" " + codec + "/")) {
                // The prefix a=rtpmap: is nine characters long, so this takes the payload number
                // between the colon and the first space.
                payload = lines[i].substring(9, lines[i].indexOf(' '));
            }
        }
        // With no such media section or no such codec, the SDP is returned as it came.
        if (mLine < 0 || payload == null) return sdp;
        String[] parts = lines[mLine].split(" ");
        // The media, port and protocol fields are kept, then the chosen payload follows; the loop
        // below skips its old position so it is not listed twice.
        StringBuilder m = new StringBuilder(parts[0]).append(' ').append(parts[1]).append(' ').append(parts[2]).append(' ').append(payload);
        for (int i = 3; i < parts.length; i++) if (!parts[i].equals(payload)) m.append(' ').append(parts[i]);
        lines[mLine] = m.toString();
        // Splitting dropped the trailing CRLF, so it is added back after the last line.
        return String.join("\r\n", lines) + "\r\n";
    }

    private void drainCandidates() {
        for (IceCandidate candidate : queuedRemoteCandidates) pc.addIceCandidate(candidate);
        queuedRemoteCandidates.clear();
    }

    // SdpObserver

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        // The local offer or answer gets the same codec order as remote descriptions before it is
        // applied and announced.
        SessionDescription local = new SessionDescription(sdp.type, preferCodecs(sdp.description));
        executor.execute(() -> {
            // The task is skipped if close disposed the connection before it ran.
            if (pc != null) pc.setLocalDescription(this, local);
        });
    }

    @Override
    public void onSetSuccess() {
        executor.execute(() -> {
            if (pc == null) return;
            // For the offerer, no remote description means our own offer was just set locally, so
            // it is announced. Otherwise the answer was just set, and the queued candidates can
            // now be applied.
            if (isInitiator) {
                if (pc.getRemoteDescription() == null) {
                    for (WRTCPeer.Observer observer : observers) observer.onLocalSdpOfferGenerated(pc.getLocalDescription(), this);
                } else {
                    drainCandidates();
                }
            } else if (pc.signalingState() != PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                for (WRTCPeer.Observer observer : observers) observer.onLocalSdpAnswerGenerated(pc.getLocalDescription(), this);
                drainCandidates();
            } else {
                // The remote offer was just set, so an answer is created with the constraints
                // stored by setRemoteDescription.
                pc.createAnswer(this, sdpConstraints);
            }
        });
    }

    @Override
    public void onCreateFailure(String error) {
        for (WRTCPeer.Observer observer : observers) observer.onPeerConnectionError(error);
    }

    @Override
    public void onSetFailure(String error) {
        for (WRTCPeer.Observer observer : observers) observer.onPeerConnectionError(error);
    }

    // PeerConnection.Observer

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        for (WRTCPeer.Observer observer : observers) observer.onIceStatusChanged(newState, this);
        // Polling starts only on CONNECTED with the session-wide switch on; reaching CONNECTED
        // again is absorbed by the flag in startCollectRTCStats.
        if (newState == PeerConnection.IceConnectionState.CONNECTED && Session.isStatsEnabled) {
            startCollectRTCStats();
        }
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        for (WRTCPeer.Observer observer : observers) observer.onConnectionChange(newState);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        for (WRTCPeer.Observer observer : observers) observer.onIceCandidate(candidate, this);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
    }

    @Override
    public void onAddStream(MediaStream stream) {
        for (WRTCPeer.Observer observer : observers) observer.onRemoteStreamAdded(stream, this);
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
        for (WRTCPeer.Observer observer : observers) observer.onRemoteStreamRemoved(stream, this);
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        // Inside the anonymous observer, this would mean that observer, so the outer connection is
        // captured here for its callbacks.
        WTPeerConnection connection = this;
        dataChannel.registerObserver(new DataChannel.Observer() {
            @Override
            public void onBufferedAmountChange(long previousAmount) {
                for (WRTCPeer.Observer observer : observers) observer.onBufferedAmountChange(previousAmount, connection, dataChannel);
            }

            @Override
            public void onStateChange() {
                for (WRTCPeer.Observer observer : observers) observer.onStateChange(connection, dataChannel);
            }

            @Override
            public void onMessage(DataChannel.Buffer buffer) {
                for (WRTCPeer.Observer observer : observers) observer.onMessage(buffer, connection, dataChannel);
            }
        });
        for (WRTCPeer.Observer observer : observers) observer.onDataChannel(dataChannel, this);
    }

    @Override
    public void onRenegotiationNeeded() {
    }
}
