package com.evnono.clearvrdecoder.video;

import com.evnono.clearvrdecoder.util.ProcessInterface;

/**
 * Interface for a Video Decoder to communicate with the Native API
 */
public interface VideoDecoderInterface extends ProcessInterface {
    /**
     * Called to communicate that priming is successfully completed.
     * @param videoDecoderCapabilities A VideoDecoderCapabilities object containing the capabilities of the actual Video Decoder.
     */
    void cbVideoDecoderPrimingCompleted(VideoDecoderCapabilities videoDecoderCapabilities);
}
