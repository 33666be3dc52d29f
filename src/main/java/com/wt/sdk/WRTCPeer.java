/*
 * Runs a session's WebRTC side on its own LooperExecutor, started in the constructor. initialize
 * builds the PeerConnectionFactory, the connection manager and the media manager on that thread.
 * The offer, answer, candidate, media and close calls post their work there too, so they see those
 * objects only once initialization has run, and they do nothing before it. Connections are kept by
 * connection id and made on first use by the private connection helper, which adds the observer
 * and, when the connection sends, the local stream. The enable, enabled and renderer calls run on
 * the caller's thread and read the volatile media field directly.
 */
package com.wt.sdk;

import android.content.Context;

import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

import java.util.LinkedList;
import java.util.List;

/**
 * A session's WebRTC peer: its peer connections by connection id (the local participant's id to
 * publish, a remote participant's to subscribe or link in mesh mode) and its local media, all worked
 * on its own looper thread. Events go to the observer.
 */
final class WRTCPeer {

    interface Observer {
        void onInitialize();
        void onLocalSdpOfferGenerated(SessionDescription sessionDescription, WTPeerConnection connection);
        void onLocalSdpAnswerGenerated(SessionDescription sessionDescription, WTPeerConnection connection);
        void onIceCandidate(IceCandidate candidate, WTPeerConnection connection);
        void onIceStatusChanged(PeerConnection.IceConnectionState state, WTPeerConnection connection);
        void onConnectionChange(PeerConnection.PeerConnectionState state);
        void onRemoteStreamAdded(MediaStream stream, WTPeerConnection connection);
        void onRemoteStreamRemoved(MediaStream stream, WTPeerConnection connection);
        void onPeerConnectionError(String error);
        void onDataChannel(DataChannel dataChannel, WTPeerConnection connection);
        void onBufferedAmountChange(long previousAmount, WTPeerConnection connection, DataChannel channel);
        void onStateChange(WTPeerConnection connection, DataChannel channel);
        void onMessage(DataChannel.Buffer buffer, WTPeerConnection connection, DataChannel channel);
    }

    /**
     * A snapshot of the media settings and device availability taken at initialisation, shared by
     * the connection and media managers.
     */
    static class PeerConnectionParameters {
        final boolean videoCallEnabled;
        final int videoWidth;
        final int videoHeight;
        final int videoFps;
        final String videoCodec;
        final String audioCodec;

        PeerConnectionParameters(boolean videoCallEnabled, int videoWidth, int videoHeight, int videoFps,
                                 String videoCodec, String audioCodec) {
            this.videoCallEnabled = videoCallEnabled;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoCodec = videoCodec;
            this.audioCodec = audioCodec;
        }
    }

    static class SignalingParameters {
        final List<PeerConnection.IceServer> iceServers;

        SignalingParameters(List<PeerConnection.IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final MediaConfiguration mediaConfiguration;
    private final Context context;
    private final Observer observer;
    /**
     * Created per peer and started in the constructor. close stops it as its last task, after
     * which execute drops further tasks.
     */
    private final LooperExecutor executor = new LooperExecutor();
    private final EglBase rootEglBase = EglBase.create();
    /**
     * Read when a connection is created, so replacing the list affects only connections made
     * afterwards.
     */
    private List<PeerConnection.IceServer> iceServers = new LinkedList<>();
    private PeerConnectionFactory factory;
    private PeerConnectionResourceManager connections;
    private volatile MediaResourceManager media;
    private MediaResourceManager.LocalMediaObserver localMediaObserver;
    private String localId;
    /**
     * Both default to available and are read on the executor thread at initialisation and at local
     * stream creation, so a change counts only for steps that run afterwards.
     */
    private volatile boolean micAvailable = true;
    private volatile boolean camAvailable = true;

    WRTCPeer(MediaConfiguration mediaConfiguration, Context context, Observer observer) {
        this.mediaConfiguration = mediaConfiguration;
        this.context = context;
        this.observer = observer;
        // The thread starts here, so tasks can be posted from the first call on.
        executor.requestStart();
    }

    /** Creates the factory and media for the local participant, then tells the observer. */
    public void initialize(MediaResourceManager.LocalMediaObserver localMediaObserver, String localId) {
        this.localMediaObserver = localMediaObserver;
        this.localId = localId;
        executor.execute(() -> {
            // videoCallEnabled takes camAvailable as it stands when this task runs, so
            // setIsCamAvailable must be called before this task runs to take effect.
            PeerConnectionParameters parameters = new PeerConnectionParameters(camAvailable,
                    mediaConfiguration.getVideoWidth(), mediaConfiguration.getVideoHeight(), mediaConfiguration.getFrameRate(),
                    mediaConfiguration.getVideoCodec().toString(), mediaConfiguration.getAudioCodec().toString());
            factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
            connections = new PeerConnectionResourceManager(parameters, executor, factory);
            media = new MediaResourceManager(parameters, factory, context, rootEglBase.getEglBaseContext());
            // onInitialize fires on the executor thread, after the factory, connections and media
            // all exist.
            observer.onInitialize();
        });
    }

    public void setIceServers(LinkedList<PeerConnection.IceServer> iceServers) {
        this.iceServers = iceServers;
    }

    public void setIsMicAvailable(boolean available) {
        micAvailable = available;
    }

    public void setIsCamAvailable(boolean available) {
        camAvailable = available;
    }

    public void startLocalMedia() {
        executor.execute(() -> {
            // Does nothing before initialize's task has run, and a second call keeps the existing
            // stream.
            if (media != null) media.createLocalMediaStream(micAvailable, camAvailable, localMediaObserver, localId);
        });
    }

    public void stopLocalMedia() {
        executor.execute(() -> {
            if (media != null) media.stopLocalMedia();
        });
    }

    /**
     * Offers on the connection of the id: the local id publishes the local media (started here when
     * not yet; it also receives in mesh mode), another id receives that participant's media and, on a
     * mesh link, sends the local media too.
     */
    public void generateOffer(String connectionId, boolean isMesh, ServiceMode serviceMode) {
        executor.execute(() -> {
            if (connections == null) return;
            // The local id's connection publishes: it sends the local stream and receives only in
            // mesh mode. Other ids always receive, and send the local stream only when isMesh is
            // set.
            boolean local = connectionId.equals(localId);
            WTPeerConnection connection = connection(connectionId, local || isMesh);
            // The local id in SFU mode offers with OfferToReceiveAudio and OfferToReceiveVideo
            // false, while a remote id in either mode offers with both true.
            connection.createOffer(sdpConstraints(local ? serviceMode == ServiceMode.MESH : true));
        });
    }

    public void processOffer(SessionDescription offer, String connectionId) {
        executor.execute(() -> {
            if (connections == null) return;
            // An incoming offer always gets a connection that sends the local stream, created here
            // if missing, and the remote description is applied with receive constraints.
            connection(connectionId, true).setRemoteDescription(offer, sdpConstraints(true));
        });
    }

    public void processAnswer(SessionDescription answer, String connectionId) {
        executor.execute(() -> {
            // Answers and candidates go only to an existing connection; for an unknown id they are
            // dropped.
            WTPeerConnection connection = connections == null ? null : connections.getConnection(connectionId);
            if (connection != null) connection.setRemoteDescription(answer, sdpConstraints(true));
        });
    }

    public void addRemoteIceCandidate(IceCandidate candidate, String connectionId) {
        executor.execute(() -> {
            WTPeerConnection connection = connections == null ? null : connections.getConnection(connectionId);
            if (connection != null) connection.addIceCandidate(candidate);
        });
    }

    public void closeConnection(String connectionId) {
        executor.execute(() -> {
            if (connections != null) connections.closeConnection(connectionId);
        });
    }

    /** Closes every connection and the local media, then stops the peer's thread. */
    public void close() {
        executor.execute(() -> {
            // Everything built on the factory is closed before the factory is disposed, and the
            // thread is asked to quit last, from within its own final task.
            if (connections != null) connections.closeAllConnections();
            if (media != null) media.stopLocalMedia();
            if (factory != null) factory.dispose();
            rootEglBase.release();
            executor.requestStop();
        });
    }

    public void enableAudio(boolean enable) {
        // Runs on the caller's thread rather than the executor, and does nothing until
        // initialize's task has made media.
        if (media != null) media.setAudioEnabled(enable);
    }

    public void enableVideo(boolean enable) {
        if (media != null) media.setVideoEnabled(enable);
    }

    public boolean audioEnabled() {
        return media != null && media.isAudioEnabled();
    }

    public boolean videoEnabled() {
        return media != null && media.isVideoEnabled();
    }

    public void adaptVideo(int width, int height, int fps) {
        executor.execute(() -> {
            if (media != null) media.adaptVideo(width, height, fps);
        });
    }

    public void changeVideoCapturer(int width, int height, int fps) {
        executor.execute(() -> {
            if (media != null) media.changeCaptureFormat(width, height, fps);
        });
    }

    public void switchCameraPosition() {
        executor.execute(() -> {
            if (media != null) media.switchCamera();
        });
    }

    public void attachRendererToLocalStream(VideoRenderer renderer, boolean update) {
        // Renderers attach on the caller's thread, and the local one gets frames only once the
        // local video track exists.
        if (media != null) media.attachRendererToLocalStream(renderer, update);
    }

    public void attachRendererToRemoteStream(VideoRenderer renderer, MediaStream stream, boolean update) {
        if (media != null) media.attachRendererToRemoteStream(renderer, stream, update);
    }

    /** The connection of the id, created (with the local stream when it sends) if there is none. */
    private WTPeerConnection connection(String connectionId, boolean sendsLocal) {
        // Called only from executor tasks that have already checked that connections is not null.
        WTPeerConnection connection = connections.getConnection(connectionId);
        if (connection == null) {
            MediaConstraints constraints = new MediaConstraints();
            // DTLS-SRTP key agreement is requested as an optional constraint on every connection
            // this helper creates.
            constraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
            connection = connections.createPeerConnection(new SignalingParameters(iceServers), constraints, connectionId);
            connection.addObserver(observer);
            if (sendsLocal) {
                // The local stream is created on demand only for the local id's own connection;
                // other sending connections add the stream as it stands.
                if (connectionId.equals(localId) && media.getLocalMediaStream() == null) {
                    media.createLocalMediaStream(micAvailable, camAvailable, localMediaObserver, localId);
                }
                connection.addLocalStream(media.getLocalMediaStream());
            }
        }
        return connection;
    }

    private static MediaConstraints sdpConstraints(boolean receive) {
        // The same flag goes into both OfferToReceiveAudio and OfferToReceiveVideo, as the string
        // "true" or "false".
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", String.valueOf(receive)));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(receive)));
        return constraints;
    }
}
