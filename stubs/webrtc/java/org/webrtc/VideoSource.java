// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

/** A video source; keeps the output format it is adapted to. */
public class VideoSource {
    private int width;
    private int height;
    private int fps;

    public void adaptOutputFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getFps() { return fps; }

    public void dispose() {
    }
}
