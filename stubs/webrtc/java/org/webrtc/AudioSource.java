// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

/** The microphone source of an audio track. */
public class AudioSource {
    public void dispose() {
    }
}
