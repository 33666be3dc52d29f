// Part of the ClearVR core binding stand-in (the native core is not available): hands video frames
// to the CallbackHandler in the SDK's media container layout (see ByteMessageParser): first the
// priming frames the content type asks for while the content is being prepared, then one renderable
// frame per frame interval while running, with a discontinuity after each start, seek and switch.
// The core cannot encode video, so a frame's sample carries only the frame's index.
package clearvrcore;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class FrameProducer implements Runnable {
    private static final long FLAG_RENDERABLE = 1L;
    private static final long FLAG_VIDEO_DISCONTINUITY = 1L << 4;
    private static final long LEAD_NANOS = 200_000_000L;
    private static final int MAX_DECODER_QUEUE = 8;

    interface Source {
        /** The current core state, or null once the producer has to end. */
        String state();

        CallbackHandler handler();

        int contentID();

        int contentTypeCoreValue();

        int primingFramesRequired();

        float framerate();

        int width();

        int height();

        /** Running time in nanoseconds (pauses excluded). */
        long runningNanos();

        /** Content time in milliseconds. */
        long contentTimeMs();

        /** True once after each start, seek or switch; the next frame is a discontinuity. */
        boolean takeDiscontinuity();
    }

    private final Source source;
    private long frameIndex;
    private int primingFramesSent;
    private long nextRenderNanos = -1;

    FrameProducer(Source source) {
        this.source = source;
    }

    @Override
    public void run() {
        try {
            String state;
            while ((state = source.state()) != null) {
                CallbackHandler handler = source.handler();
                if (handler == null) {
                    Thread.sleep(10);
                    continue;
                }
                if (state.equals("initialized") && primingFramesSent < Math.max(1, source.primingFramesRequired())) {
                    deliver(handler, 0L, primingFramesSent == 0, 0L);
                    primingFramesSent++;
                    continue;
                }
                if (!state.equals("running")) {
                    Thread.sleep(10);
                    continue;
                }
                boolean discontinuity = source.takeDiscontinuity();
                long frameNanos = (long) (1_000_000_000L / Math.max(1f, source.framerate()));
                long running = source.runningNanos();
                if (discontinuity || nextRenderNanos < 0) {
                    nextRenderNanos = running;
                }
                if (nextRenderNanos - running > LEAD_NANOS || handler.videoDecoderQueueSize() > MAX_DECODER_QUEUE) {
                    Thread.sleep(5);
                    continue;
                }
                long flags = FLAG_RENDERABLE | (discontinuity ? FLAG_VIDEO_DISCONTINUITY : 0L);
                deliver(handler, flags, discontinuity, nextRenderNanos);
                nextRenderNanos += frameNanos;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void deliver(CallbackHandler handler, long flags, boolean withHeader, long renderNanos) {
        byte[] sample = ByteBuffer.allocate(8).putLong(frameIndex++).array();
        long frameNanos = (long) (1_000_000_000L / Math.max(1f, source.framerate()));
        ByteBuffer metadata = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // VideoFrame: content and render time (microseconds), duration (ns), stereo, decoder streams.
        metadata.putLong(source.contentTimeMs() * 1000L);
        metadata.putLong(renderNanos / 1000L);
        metadata.putLong(frameNanos);
        metadata.put((byte) 0);
        metadata.put((byte) 1);
        // Media container: audio samples, content type, content id.
        metadata.put((byte) 0);
        metadata.put((byte) source.contentTypeCoreValue());
        metadata.putInt(source.contentID());
        // Decoder stream: dimensions, one tile, clear (no protection), one sample.
        metadata.putShort((short) source.width());
        metadata.putShort((short) source.height());
        metadata.put((byte) 1);
        metadata.put((byte) 1);
        metadata.putShort((short) 0);
        metadata.putInt(1);
        metadata.putInt(0);
        metadata.putInt(0);
        metadata.putInt(sample.length);
        byte[] mediaContainer = new byte[metadata.position()];
        metadata.flip();
        metadata.get(mediaContainer);
        byte[] header = withHeader ? new byte[]{0, 0, 0, 1} : null;
        handler.frameFinished(flags, new FrameOutput(header, mediaContainer, new byte[0]), sample, null);
    }
}
