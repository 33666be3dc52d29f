/*
 * Package-private contract for PCM audio filters: pushed samples may trigger reconfiguration when
 * a configuration change is detected, then pass through unchanged or are queued for filtering, and
 * filtered output is polled back.
 */
package com.evnono.clearvrdecoder.audio;

import android.annotation.SuppressLint;

interface AudioFilterInternalInterface {
    void pushPCMAudioSample(AudioDecoderMediaCodec.PCMAudioSample audioSample);

    void queuePCMAudioSample(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample);

    AudioDecoderMediaCodec.PCMAudioSample getPCMAudioSample();

    void stop();

    void flush();

    boolean getIsInPassthrough();

    @SuppressLint("DefaultLocale")
    void reconfigureFilter(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample);

    boolean getDidConfigurationChange(AudioDecoderMediaCodec.PCMAudioSample pcmAudioSample);
}
