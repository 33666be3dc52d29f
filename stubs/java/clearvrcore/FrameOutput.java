// Stands in for the frame output object of the ClearVR core binding (native library, not
// available): one frame handed to frameFinished, with its header, its media container (the
// encoded video frame and audio) and the renderer frame description.
package clearvrcore;

public class FrameOutput {
    private final byte[] header;
    private final byte[] mediaContainer;
    private final byte[] rendererFrame;

    public FrameOutput(byte[] header, byte[] mediaContainer, byte[] rendererFrame) {
        this.header = header;
        this.mediaContainer = mediaContainer;
        this.rendererFrame = rendererFrame;
    }

    public byte[] getHeader() {
        return header;
    }

    public byte[] getMediaContainer() {
        return mediaContainer;
    }

    public byte[] getRendererFrame() {
        return rendererFrame;
    }
}
