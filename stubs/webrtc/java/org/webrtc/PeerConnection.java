// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A peer connection without a network: offers and answers carry one media section per kind that is
 * sent or asked for, with the local streams' ids; a description set locally yields one loopback host
 * candidate; once both descriptions are set ICE reports checking then connected, and the remote
 * description's streams are added. No media flows (the stats count no packets).
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum KeyType { RSA, ECDSA }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        void onIceCandidatesRemoved(IceCandidate[] candidates);
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
        default void onConnectionChange(PeerConnectionState newState) {
        }
    }

    private final RTCConfiguration config;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<MediaStream> remoteStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private SignalingState signalingState = SignalingState.STABLE;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.config = config;
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        if (localStreams.contains(stream)) return false;
        localStreams.add(stream);
        return true;
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /**
     * Offers are built and returned through the SdpObserver on the caller's thread before this
     * method returns. The WebRTC library instead calls SdpObserver back asynchronously from its
     * signaling thread, and this stub does the same for answers and for setting descriptions.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (iceState == IceConnectionState.CLOSED) {
            sdpObserver.onCreateFailure("The peer connection is closed.");
            return;
        }
        StringBuilder sdp = header();
        for (String kind : new String[] {MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND}) {
            boolean send = hasLocal(kind);
            String offerToReceive = constraints == null ? null
                    : constraints.find(kind.equals("audio") ? "OfferToReceiveAudio" : "OfferToReceiveVideo");
            boolean receive = offerToReceive == null || Boolean.parseBoolean(offerToReceive);
            if (send || receive) media(sdp, kind, send ? (receive ? "sendrecv" : "sendonly") : "recvonly");
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("No remote offer to answer.");
            return;
        }
        StringBuilder sdp = header();
        for (String[] section : sections(remoteDescription.description)) {
            String kind = section[0];
            boolean remoteSends = section[1].equals("sendrecv") || section[1].equals("sendonly");
            boolean remoteReceives = section[1].equals("sendrecv") || section[1].equals("recvonly");
            boolean send = remoteReceives && hasLocal(kind);
            media(sdp, kind, send ? (remoteSends ? "sendrecv" : "sendonly") : (remoteSends ? "recvonly" : "inactive"));
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
    }

    /**
     * Gathering starts and completes inside this call. In the library, candidates arrive later and
     * asynchronously. A PRANSWER here sets STABLE, whereas the library moves to
     * HAVE_LOCAL_PRANSWER. No description is checked against the current signaling state, which
     * the library does, failing for example a local offer while a remote offer is pending.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (iceState == IceConnectionState.CLOSED) {
            sdpObserver.onSetFailure("The peer connection is closed.");
            return;
        }
        localDescription = sdp;
        signalingState = sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE;
        observer.onSignalingChange(signalingState);
        sdpObserver.onSetSuccess();
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        connectIfNegotiated();
    }

    /**
     * Only the "v=0" prefix is checked. The library parses the whole SDP and fails on any
     * malformed line.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (iceState == IceConnectionState.CLOSED || sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Invalid session description.");
            return;
        }
        remoteDescription = sdp;
        signalingState = sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE;
        observer.onSignalingChange(signalingState);
        sdpObserver.onSetSuccess();
        addRemoteStreams(sdp.description);
        connectIfNegotiated();
    }

    /**
     * The candidate is only kept in a list and never takes part in connecting. In the library, it
     * is handed to the ICE agent for connectivity checks.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null) return false;
        remoteCandidates.add(candidate);
        return true;
    }

    public IceConnectionState iceConnectionState() { return iceState; }

    public SignalingState signalingState() { return signalingState; }

    public SessionDescription getLocalDescription() { return localDescription; }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    public RTCConfiguration getConfiguration() { return config; }

    /**
     * The report is built and delivered synchronously under the fixed ids "P" and "T01". The
     * library collects stats and delivers them asynchronously, with ids of its own.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new LinkedHashMap<>();
        Map<String, Object> pc = new HashMap<>();
        pc.put("dataChannelsOpened", 0L);
        pc.put("dataChannelsClosed", 0L);
        stats.put("P", new RTCStats(now, "peer-connection", "P", pc));
        Map<String, Object> transport = new HashMap<>();
        transport.put("dtlsState", iceState == IceConnectionState.CONNECTED ? "connected" : "new");
        transport.put("bytesSent", 0L);
        transport.put("bytesReceived", 0L);
        stats.put("T01", new RTCStats(now, "transport", "T01", transport));
        addRtpStats(stats, now, localStreams, "outbound-rtp", "packetsSent");
        addRtpStats(stats, now, remoteStreams, "inbound-rtp", "packetsReceived");
        callback.onStatsDelivered(new RTCStatsReport(now, stats));
    }

    public void close() {
        if (iceState == IceConnectionState.CLOSED) return;
        iceState = IceConnectionState.CLOSED;
        signalingState = SignalingState.CLOSED;
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    public void dispose() {
        close();
        localStreams.clear();
        remoteStreams.clear();
    }

    private boolean hasLocal(String kind) {
        for (MediaStream stream : localStreams) {
            if (kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND) ? !stream.audioTracks.isEmpty() : !stream.videoTracks.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private StringBuilder header() {
        return new StringBuilder("v=0\r\no=- ").append(System.identityHashCode(this))
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
    }

    private void media(StringBuilder sdp, String kind, String direction) {
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(kind.equals("audio") ? "111" : "96").append("\r\n")
                .append("a=").append(direction).append("\r\n");
        if (direction.startsWith("send")) {
            for (MediaStream stream : localStreams) {
                List<? extends MediaStreamTrack> tracks = kind.equals("audio") ? stream.audioTracks : stream.videoTracks;
                for (MediaStreamTrack track : tracks) {
                    sdp.append("a=msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
                }
            }
        }
    }

    /** The media sections of a description: kind, direction and the first msid's stream and track. */
    private static List<String[]> sections(String description) {
        List<String[]> sections = new ArrayList<>();
        String[] current = null;
        for (String line : description.split("\r\n")) {
            if (line.startsWith("m=")) {
                current = new String[] {line.substring(2, line.indexOf(' ')), "sendrecv", null, null};
                sections.add(current);
            } else if (current != null && line.matches("a=(sendrecv|sendonly|recvonly|inactive)")) {
                current[1] = line.substring(2);
            } else if (current != null && line.startsWith("a=msid:") && current[2] == null) {
                String[] ids = line.substring(7).split(" ");
                current[2] = ids[0];
                current[3] = ids.length > 1 ? ids[1] : ids[0] + "-" + current[0];
            }
        }
        return sections;
    }

    private void addRemoteStreams(String description) {
        Map<String, MediaStream> added = new LinkedHashMap<>();
        for (String[] section : sections(description)) {
            boolean sends = section[1].equals("sendrecv") || section[1].equals("sendonly");
            if (!sends || section[2] == null) continue;
            MediaStream stream = added.get(section[2]);
            if (stream == null) {
                stream = new MediaStream(section[2]);
                added.put(section[2], stream);
            }
            if (section[0].equals("audio")) stream.addTrack(new AudioTrack(section[3]));
            else stream.addTrack(new VideoTrack(section[3]));
        }
        for (MediaStream stream : added.values()) {
            remoteStreams.add(stream);
            observer.onAddStream(stream);
        }
    }

    /**
     * The connection becomes CONNECTED in the same call, whatever candidates were exchanged. In
     * the library, ICE runs checks over the network and can end in FAILED.
     */
    private void connectIfNegotiated() {
        if (localDescription != null && remoteDescription != null && iceState == IceConnectionState.NEW) {
            iceState = IceConnectionState.CHECKING;
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            observer.onConnectionChange(PeerConnectionState.CONNECTING);
            iceState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onConnectionChange(PeerConnectionState.CONNECTED);
        }
    }

    private static void addRtpStats(Map<String, RTCStats> stats, long now, List<MediaStream> streams, String type, String packets) {
        long ssrc = 1000;
        for (MediaStream stream : streams) {
            List<MediaStreamTrack> tracks = new ArrayList<>(stream.audioTracks);
            tracks.addAll(stream.videoTracks);
            for (MediaStreamTrack track : tracks) {
                Map<String, Object> rtp = new HashMap<>();
                rtp.put("kind", track.kind());
                rtp.put("ssrc", ssrc++);
                rtp.put(packets, 0L);
                rtp.put("transportId", "T01");
                rtp.put("trackId", track.id());
                String id = type + "-" + track.id();
                stats.put(id, new RTCStats(now, type, id, rtp));
            }
        }
    }
}
