// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

/** Results of creating and setting session descriptions. */
public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);
    void onSetSuccess();
    void onCreateFailure(String error);
    void onSetFailure(String error);
}
