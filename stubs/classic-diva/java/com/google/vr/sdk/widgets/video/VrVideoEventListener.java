// Stand-in for Google VR's video widget listener (com.google.vr.sdk.widgets.video.VrVideoEventListener;
// not served on Maven Central): every event is a no-op until overridden.
package com.google.vr.sdk.widgets.video;

public class VrVideoEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }

    public void onCompletion() {
    }

    public void onNewFrame() {
    }
}
