/*
 * Owns a peer's local media. createLocalMediaStream builds one local stream from a microphone
 * audio track and, when video calls are enabled, a camera video track, then hands it to the
 * observer. Later calls reuse that stream until stopLocalMedia disposes the capturer, the sources
 * and the stream and clears every reference; after that, a new stream can be built. The capture
 * size starts from the connection parameters and is changed in place by adaptVideo and
 * changeCaptureFormat. Renderers are fed as sinks of the local track or of a remote stream's first
 * video track.
 */
package com.wt.sdk;

import android.content.Context;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * The local media of a peer: the microphone's audio track and the camera's video track (front camera
 * first) in one local stream, their enabled state, the capture format and the renderers they feed.
 */
final class MediaResourceManager {

    interface LocalMediaObserver {
        void onLocalStreamAdded(MediaStream mediaStream, String participantId);
    }

    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";

    private final WRTCPeer.PeerConnectionParameters parameters;
    private final PeerConnectionFactory factory;
    private final Context context;
    private final EglBase.Context eglContext;
    private MediaStream localMediaStream;
    private AudioSource audioSource;
    private VideoSource videoSource;
    private AudioTrack localAudioTrack;
    private VideoTrack localVideoTrack;
    private CameraVideoCapturer capturer;
    /**
     * The current capture size and rate, seeded from the parameters and updated by adaptVideo and
     * changeCaptureFormat.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoFps;

    MediaResourceManager(WRTCPeer.PeerConnectionParameters parameters, PeerConnectionFactory factory, Context context,
                         EglBase.Context eglContext) {
        this.parameters = parameters;
        this.factory = factory;
        this.context = context;
        this.eglContext = eglContext;
        videoWidth = parameters.videoWidth;
        videoHeight = parameters.videoHeight;
        videoFps = parameters.videoFps;
    }

    /** Creates the local stream with the tracks of the available devices and hands it to the observer. */
    void createLocalMediaStream(boolean micAvailable, boolean camAvailable, LocalMediaObserver observer, String participantId) {
        // A second call keeps the existing stream and does not notify the observer again.
        if (localMediaStream != null) {
            return;
        }
        localMediaStream = factory.createLocalMediaStream("ARDAMS");
        if (micAvailable) {
            audioSource = factory.createAudioSource(new MediaConstraints());
            localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
            localMediaStream.addTrack(localAudioTrack);
        }
        // Video needs both a camera and parameters.videoCallEnabled, which WRTCPeer sets from its
        // camera availability at initialisation.
        if (camAvailable && parameters.videoCallEnabled) {
            Camera2Enumerator enumerator = new Camera2Enumerator(context);
            String[] names = enumerator.getDeviceNames();
            // Defaults to the first camera, then prefers the first front-facing one: names "back"
            // and "front" pick "front", while an empty list leaves chosen null.
            String chosen = names.length > 0 ? names[0] : null;
            for (String name : names) {
                if (enumerator.isFrontFacing(name)) {
                    chosen = name;
                    break;
                }
            }
            // The source and track are made even without a camera, so the stream gets a video
            // track that no capturer feeds.
            videoSource = factory.createVideoSource(false);
            if (chosen != null) {
                capturer = enumerator.createCapturer(chosen, videoSource);
                capturer.startCapture(videoWidth, videoHeight, videoFps);
            }
            localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
            localMediaStream.addTrack(localVideoTrack);
        }
        if (observer != null) {
            observer.onLocalStreamAdded(localMediaStream, participantId);
        }
    }

    MediaStream getLocalMediaStream() {
        return localMediaStream;
    }

    void setAudioEnabled(boolean enabled) {
        if (localAudioTrack != null) localAudioTrack.setEnabled(enabled);
    }

    void setVideoEnabled(boolean enabled) {
        if (localVideoTrack != null) localVideoTrack.setEnabled(enabled);
    }

    boolean isAudioEnabled() {
        return localAudioTrack != null && localAudioTrack.enabled();
    }

    boolean isVideoEnabled() {
        return localVideoTrack != null && localVideoTrack.enabled();
    }

    /** The source's output keeps the current size where 0 is given. */
    void adaptVideo(int width, int height, int fps) {
        // Non-positive values keep the current setting: with 640x480 at 30, adaptVideo(0, 0, 15)
        // asks the source for 640x480 at 15.
        if (width > 0) videoWidth = width;
        if (height > 0) videoHeight = height;
        if (fps > 0) videoFps = fps;
        if (videoSource != null) videoSource.adaptOutputFormat(videoWidth, videoHeight, videoFps);
    }

    /**
     * Merges values the same way as adaptVideo, but reconfigures the capturer itself, so it takes
     * effect only when a camera was found.
     */
    void changeCaptureFormat(int width, int height, int fps) {
        if (width > 0) videoWidth = width;
        if (height > 0) videoHeight = height;
        if (fps > 0) videoFps = fps;
        if (capturer != null) capturer.changeCaptureFormat(videoWidth, videoHeight, videoFps);
    }

    void switchCamera() {
        if (capturer != null) capturer.switchCamera(null);
    }

    /** Feeds the local video to the renderer; an update moves an initialised renderer to it. */
    void attachRendererToLocalStream(VideoRenderer renderer, boolean update) {
        if (localVideoTrack != null) attach(renderer, localVideoTrack, update);
    }

    void attachRendererToRemoteStream(VideoRenderer renderer, MediaStream stream, boolean update) {
        // Only the first video track of a remote stream is rendered, and a stream with none is
        // ignored.
        if (stream != null && !stream.videoTracks.isEmpty()) attach(renderer, stream.videoTracks.get(0), update);
    }

    private void attach(VideoRenderer renderer, VideoTrack track, boolean update) {
        if (renderer == null) return;
        // init with the shared EGL context runs only for a new renderer; update skips it so an
        // already initialised renderer is not set up twice.
        if (!update) renderer.init(eglContext);
        track.addSink(renderer);
    }

    void stopLocalMedia() {
        // Capture stops before the capturer and then the sources are disposed. An interrupt while
        // stopping is restored, and disposal still goes on.
        if (capturer != null) {
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            capturer.dispose();
            capturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        if (localMediaStream != null) {
            localMediaStream.dispose();
            localMediaStream = null;
        }
        // Clearing the tracks makes isAudioEnabled and isVideoEnabled report false, and the
        // setters do nothing until a new stream is made.
        localAudioTrack = null;
        localVideoTrack = null;
    }
}
