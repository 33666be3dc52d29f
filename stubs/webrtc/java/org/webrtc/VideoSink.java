// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

/** Receives the frames of a video track (here: only the attachment). */
public interface VideoSink {
}
