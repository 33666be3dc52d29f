/*
 * Creates WebRTC peer connections from one shared factory and keeps them by connection id so they
 * can be looked up, closed one at a time, or closed all together. Codec preferences are worked out
 * once in the constructor and passed to every WTPeerConnection it creates. The WTPeerConnection is
 * built first because it is the observer handed to the factory, and the resulting PeerConnection
 * is then attached to it through setPc.
 */
package com.wt.sdk;

import java.util.Collection;
import java.util.HashMap;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

final class PeerConnectionResourceManager {

    private final PeerConnectionFactory factory;
    private final LooperExecutor executor;

    /**
     * Keyed by connection id; creating a connection with an id already present replaces the entry
     * without closing the earlier connection.
     */
    private final HashMap<String, WTPeerConnection> connections;

    private final boolean videoCallEnabled;
    private final boolean preferIsac;
    private final boolean preferH264;

    private static final String VIDEO_FLEXFEC_FIELDTRIAL = "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/";
    private static final String DISABLE_WEBRTC_AGC_FIELDTRIAL = "WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/";
    private static final String VIDEO_VP8_INTEL_HW_ENCODER_FIELDTRIAL = "WebRTC-IntelVP8/Enabled/";

    private final WRTCPeer.PeerConnectionParameters peerConnectionParameters;
    private static final String TAG = "PCResourceManager";

    public PeerConnectionResourceManager(WRTCPeer.PeerConnectionParameters peerConnectionParameters, LooperExecutor executor, PeerConnectionFactory factory) {
        this.peerConnectionParameters = peerConnectionParameters;
        this.executor = executor;
        this.factory = factory;

        // H264 is preferred only when video calls are on and the codec string equals the H264 enum
        // name; the ISAC check does not depend on video.
        videoCallEnabled = peerConnectionParameters.videoCallEnabled;
        // Check preferred video codec.
        preferH264 = videoCallEnabled
                && peerConnectionParameters.videoCodec != null
                && peerConnectionParameters.videoCodec.equals(MediaConfiguration.VideoCodec.H264.toString());
        // Check if ISAC is used by default.
        preferIsac = peerConnectionParameters.audioCodec != null
                && peerConnectionParameters.audioCodec.equals(MediaConfiguration.AudioCodec.ISAC.toString());

        connections = new HashMap<>();
    }

    /**
     * Closes each connection, then empties the map so later lookups find nothing.
     */
    public void closeAllConnections() {
        for (WTPeerConnection connection : connections.values()) {
            connection.close();
        }
        connections.clear();
    }

    /**
     * Removes before closing; an unknown id is a no-op.
     */
    public void closeConnection(String connectionId) {
        WTPeerConnection connection = connections.remove(connectionId);

        if (connection != null) {
            connection.close();
        }
    }

    public WTPeerConnection createPeerConnection(WRTCPeer.SignalingParameters params, MediaConstraints constraints, String connectionId) {
        // Create peer connection client.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(params.iceServers);
        // TCP candidates are off, all media is bundled on one transport, RTCP multiplexing is
        // required, and certificates use ECDSA keys.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

        WTPeerConnection connection = new WTPeerConnection(connectionId, preferIsac, videoCallEnabled, preferH264, executor, peerConnectionParameters);
        PeerConnection pc = factory.createPeerConnection(rtcConfig, constraints, connection);
        connection.setPc(pc);
        connections.put(connectionId, connection);
        return connection;

    }

    public WTPeerConnection getConnection(String connId)
    {
        return connections.get(connId);
    }

    /**
     * Returns the map's live values view, so later creates and closes show through it.
     */
    public Collection<WTPeerConnection> getConnections()
    {
        return connections.values();
    }
}
