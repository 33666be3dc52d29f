package com.evnono.clearvrdecoder.video;

import com.evnono.clearvrcorewrapper.ReleasedTextureInfo;
import com.evnono.clearvrenums.VideoDecoderReconfigureAction;

/**
 * Defines an interface that is to be invoked by the ClearVR Core.
 */
public interface VideoDecoderInternalInterface {

    /**
     * Flush implementation of the video decoder.
     * Discards all frames.
     */
    void flush();

    /**
     * Asks the video decoder how many elements it has yet to process
     * Used by the ClearVR Core to get an estimate to see if the video decoder is saturated.
     * @return The number of elements in the decoder's input queue
     */
    int getDecoderInputQueueSize();


    /**
     * Asks the video decoder if we need reconfigure it or if we have a flush handy.
     *
     * @param videoDecoderConfiguration Configuration to reconfigure/flush to
     * @return The reconfigure result
     */
    VideoDecoderReconfigureAction getRequiredReconfigureAction(VideoDecoderBase.VideoDecoderConfiguration videoDecoderConfiguration);


    /**
     * Updates the frame that is to be rendered, if a new frame is available.
     * @return A ReleasedTextureInfo describing the released frame.
     */
    ReleasedTextureInfo updateFrameIfAvailable();
}
