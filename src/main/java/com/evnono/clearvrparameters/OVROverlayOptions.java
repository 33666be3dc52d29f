package com.evnono.clearvrparameters;

/**
 * Options for rendering the video as an Oculus (OVR) compositor overlay layer. The defaults ask for
 * no overlay layer: composition depth 0, no reserved layer indices and depth buffer testing on.
 */
public class OVROverlayOptions {
    public int videoCompositionDepth;
    public int[] reservedIndices;
    public boolean noDepthBufferTesting;

    public OVROverlayOptions() {
        this(0, new int[0], false);
    }

    public OVROverlayOptions(int videoCompositionDepth, int[] reservedIndices, boolean noDepthBufferTesting) {
        this.videoCompositionDepth = videoCompositionDepth;
        this.reservedIndices = reservedIndices;
        this.noDepthBufferTesting = noDepthBufferTesting;
    }
}
