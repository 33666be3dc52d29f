// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

/** An audio track; keeps the playout volume set on it. */
public class AudioTrack extends MediaStreamTrack {
    private double volume = 1;

    public AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getVolume() { return volume; }
}
