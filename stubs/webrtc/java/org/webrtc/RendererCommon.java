// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

/** Renderer callbacks. */
public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();
        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
