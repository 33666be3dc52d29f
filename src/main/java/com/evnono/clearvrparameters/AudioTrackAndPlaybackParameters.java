package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.Core;

import java.util.Locale;

/**
 * Holds the index of the desired audio track in the active manifest + custom playback parameters associated with the requested audio track (like gain and latency estimation)
 */
public class AudioTrackAndPlaybackParameters {
    /**
     * Helper AudioTrackAndPlaybackParameters constructor only applying the provided audioTrackIndex
     * @param audioTrackIndex Index of the audio track to play. -1 to disable. The index is equal to the index of the elements in the AudioTrackInfo list returned by either ClearVRPlayer.getAudioTrackInfoList() or ClearVRPlayer.getAudioTrackInfoListActiveForCurrentPlayHead()
     */
    public AudioTrackAndPlaybackParameters(final int audioTrackIndex) {
        // Shorthand for decoder type 1, playback engine type 1 and gain -1.0f (default gain).
        // contentID becomes -1 and latency 0 through the four-argument constructor.
        this(audioTrackIndex, 1, 1, -1.0f);
    }
    /**
     * Helper method to get the parameters from a message returned by the ClearVRCoreWrapperMessageProcessor.
     * @param cm The ClearVRMessage to get the AudioTrackAndPlaybackParameters from
     * @return  AudioTrackAndPlaybackParameters based on the specified cm or null on error
     */
    public static AudioTrackAndPlaybackParameters deserialize(final ClearVRMessage cm) {
        // A failed message yields null, not default parameters.
        if (cm.isSuccess == false) return null;
        final String[] params = cm.getMessage().split(";");
        // Needs exactly six ';'-separated fields in the order written by serialize(): index,
        // decoder, engine, gain, contentID, latency. For example "0;1;1;1.000000;-1;0".
        if (params.length != 6) return null;
        try {
            // Any parse failure, such as a non-numeric field, is caught below and falls back to
            // disabled-track parameters instead of returning null.
            return new AudioTrackAndPlaybackParameters(Integer.parseInt(params[0]), Integer.parseInt(params[1]), Integer.parseInt(params[2]), Float.parseFloat(params[3]), Integer.parseInt(params[4]), Long.parseLong(params[5]));
        } catch (Exception e) {
            // Unparsable message: fall back to parameters with the audio track disabled
            return new AudioTrackAndPlaybackParameters(-1, 1,1, -1.0f);
        }
    }
    /**
     * Returns the default setting. i.e. index 0 with the default AudioDecoderType and AudioPlaybackEngineType and a gain of -1.0f (default gain).
     * @return AudioTrackAndPlaybackParameters representing the default setting.
     */
    public static AudioTrackAndPlaybackParameters getDefault() {
        // Track index 0 with decoder type 1, engine type 1 and gain -1.0f. contentID is -1 and
        // latency 0.
        return new AudioTrackAndPlaybackParameters(0, 1,1, -1.0f);
    }
    /**
     * Every getter reads from this immutable built message, so an instance never changes after
     * construction.
     */
    private final Core.AudioTrackAndPlaybackParametersMediaFlow coreAudioTrackAndPlaybackParametersMediaFlow;
    /**
     * Helper AudioTrackAndPlaybackParameters constructor using the default playback parameters only applying the provided audioTrackIndex
     * @param audioTrackIndex Index of the audio track to play. -1 to disable. The index is equal to the index of the elements in the AudioTrackInfo list returned by either ClearVRPlayer.getAudioTrackInfoList() or ClearVRPlayer.getAudioTrackInfoListActiveForCurrentPlayHead()
     * @param audioGain Audio gain to apply to the track. Set to -1.0f to use default gain available in the AudioTrackInfo class
     */
    public AudioTrackAndPlaybackParameters(final int audioTrackIndex, final float audioGain) {
        this(audioTrackIndex, 1, 1, audioGain);
    }
    /**
     * Creates a clone of the current AudioTrackAndPlaybackParameters but blindly sets a new audio gain level
     * @param updatedAudioGain  The new gain level to apply to the cloned AudioTrackAndPlaybackParameters
     * @return An updated clone of the parent AudioTrackAndPlaybackParameters
     */
    public AudioTrackAndPlaybackParameters clone(final float updatedAudioGain) {
        // Copies every field but the gain, including contentID and latency, which the
        // four-argument constructors would otherwise reset.
        return new AudioTrackAndPlaybackParameters(getAudioTrackIndex(), getAudioDecoderType(), getAudioPlaybackEngineType(), updatedAudioGain, getContentID(), getEstimatedPlaybackLatencyInNanoseconds());
    }
    public AudioTrackAndPlaybackParameters(final int audioTrackIndex, final int audioDecoderType, final int audioPlaybackEngineType, final float audioGain) {
        // contentID -1 and latency 0 are the defaults for the shorter constructors.
        this(audioTrackIndex, audioDecoderType, audioPlaybackEngineType, audioGain, -1, 0);
    }
    /**
     * Creates an instance of AudioTrackAndPlaybackParameters.
     * @param audioTrackIndex Index of the audio track to play. -1 to disable. The index is equal to the index of the elements in the AudioTrackInfo list returned by either ClearVRPlayer.getAudioTrackInfoList() or ClearVRPlayer.getAudioTrackInfoListActiveForCurrentPlayHead()
     * @param audioDecoderType On Android you can specify which audio decoder to use if the hardware and platform supports it. Decided to let the user decide which to use because some hardware platforms support special decoding formats, like for example Dolby Core or Dolby Surround. See the for legal values.
     * @param audioPlaybackEngineType Defines which playback APIs to use for audio playback. For example Android's AudioTrack or and OpenSL API.
     * @param audioGain Gain to apply before the captured audio data is send to the audio engine.
     * @param contentID Optional index to identify the audio order instance when an audio order request is send to the Media Management Service.
     * @param estimatedPlaybackLatencyInNanoseconds Set any estimated playback latency in nanoseconds (add) to correct for mis-sync.
     */
    public AudioTrackAndPlaybackParameters(final int audioTrackIndex, final int audioDecoderType, final int audioPlaybackEngineType, final float audioGain, final int contentID, final long estimatedPlaybackLatencyInNanoseconds) {
        final Core.AudioTrackAndPlaybackParametersMediaFlow.Builder audioTrackAndPlaybackParameters = Core.AudioTrackAndPlaybackParametersMediaFlow.newBuilder();
        audioTrackAndPlaybackParameters.setAudioDecoderType(audioDecoderType);
        audioTrackAndPlaybackParameters.setAudioPlaybackEngineType(audioPlaybackEngineType);
        audioTrackAndPlaybackParameters.setAudioGain(audioGain);
        audioTrackAndPlaybackParameters.setAudioTrackIndex(audioTrackIndex);
        audioTrackAndPlaybackParameters.setContentID(contentID);
        audioTrackAndPlaybackParameters.setEstimatedPlaybackLatencyInNanoseconds(estimatedPlaybackLatencyInNanoseconds);
        coreAudioTrackAndPlaybackParametersMediaFlow = audioTrackAndPlaybackParameters.build();
    }
    /**
     * Creates a clone of the current AudioTrackAndPlaybackParameters
     * @return  An exact clone of the parent AudioTrackAndPlaybackParameters
     */
    @Override
    public AudioTrackAndPlaybackParameters clone() {
        // A full copy, made by reusing the current gain in clone(float).
        return clone(getAudioGain());
    }
    /**
     * Wraps an existing core AudioTrackAndPlaybackParametersMediaFlow object
     */
    public AudioTrackAndPlaybackParameters(final Core.AudioTrackAndPlaybackParametersMediaFlow coreAudioTrackAndPlaybackParametersMediaFlow) {
        // Wraps the given object directly without copying it. A null argument is stored and makes
        // every getter throw.
        this.coreAudioTrackAndPlaybackParametersMediaFlow = coreAudioTrackAndPlaybackParametersMediaFlow;
    }

    /**
     * @return an int (mapping to the AudioDecoderTypes enum) that indicates whether the default audio decoder should be used (see Static AudioDecoderType), or whether the software audio decoder should be forced on Android only, or if you know that you have a special audio decoder, like for Dolby, you can specify that here.
     */
    public int getAudioDecoderType() {
        return coreAudioTrackAndPlaybackParametersMediaFlow.getAudioDecoderType();
    }
    /**
     * @return a float indicating the volume (gain) to apply to the PCM signal before sending it to the audio engine.
     */
    public float getAudioGain() {
        return coreAudioTrackAndPlaybackParametersMediaFlow.getAudioGain();
    }
    /**
     * @return an int (mapping to the AudioPlaybackEngineTypes enum) that indicates which audio playback API to use for playback (i.e. OpenSLES, OpenAL, WASAPI).
     */
    public int getAudioPlaybackEngineType() {
        return coreAudioTrackAndPlaybackParametersMediaFlow.getAudioPlaybackEngineType();
    }
    /**
     * @return an (int) index of the audio track. The index is equal to the index of the elements in the AudioTrackInfo list returned by either ClearVRPlayer.getAudioTrackInfoList() or ClearVRPlayer.getAudioTrackInfoListActiveForCurrentPlayHead(). -1 to disable.
     */
    public int getAudioTrackIndex() {
        return coreAudioTrackAndPlaybackParametersMediaFlow.getAudioTrackIndex();
    }
    /**
     * Returns an optional index to identify the audio order instance when an audio order request is send to the Media Management Service.
     * @return an (int) specifying audio order to identify order instance.
     */
    public int getContentID() {
        return coreAudioTrackAndPlaybackParametersMediaFlow.getContentID();
    }
    /**
     * Returns the corresponding CORE CoreAudioTrackAndPlaybackParametersMediaFlow object
     * @return  An instance of CoreAudioTrackAndPlaybackParametersMediaFlow
     */
    public Core.AudioTrackAndPlaybackParametersMediaFlow getCoreAudioTrackAndPlaybackParametersMediaFlow() {
        return coreAudioTrackAndPlaybackParametersMediaFlow;
    }
    /**
     * Returns the estimated playback latency applied for this AudioTrackAndPlaybackParameters instance.
     * @return  A long representing the estimated playback latency in nano seconds that is added (or subtracted if negative) to the current time when the user requests playback statistics information.
     */
    public long getEstimatedPlaybackLatencyInNanoseconds() {
        return coreAudioTrackAndPlaybackParametersMediaFlow.getEstimatedPlaybackLatencyInNanoseconds();
    }
    /**
     * Helper method to serialize AudioTrackAndPlaybackParametersMediaFlow information
     * @param gain A float representing the audio gain to apply to the supplied AudioTrackAndPlaybackParameters. Just to make Unity integration most easy that not only calls into this code to deserialize the result from onResponse, but also sets the audio gain after the AUDIO_TRACK_UPDATE operation has been scheduled
     * @param estimatedPlaybackLatencyInNanoseconds A long representing the estimated playback latency in nano seconds that is added (or subtracted if negative) to the current time when the user requests playback statistics information.
     * @return  A string message representing the AudioTrackAndPlaybackParameters information
     */
    @SuppressLint("DefaultLocale")
    public String serialize(final float gain, final long estimatedPlaybackLatencyInNanoseconds) {
        // Decoder and engine types are written as -1 when the track index is negative (disabled).
        // The stored gain and latency are ignored in favour of the arguments. Locale.US is used
        // so %f always writes a '.' decimal separator, as deserialize's Float.parseFloat expects.
        return String.format(Locale.US, "%d;%d;%d;%f;%d;%d", this.getAudioTrackIndex(), this.getAudioTrackIndex() < 0 ? -1 : this.getAudioDecoderType(), this.getAudioTrackIndex() >= 0 ? this.getAudioPlaybackEngineType() : -1, gain, this.getContentID(), estimatedPlaybackLatencyInNanoseconds);
    }

    @SuppressLint("DefaultLocale")
    public String toString() {
        // Unlike serialize(), this prints the stored values as-is, even for a disabled track.
        return String.format("Index: %d, audioDecoderType: %d, audioPlaybackEngineType: %d, gain: %f, contentID: %d, estimated playback latency: %d (nsec)",  getAudioTrackIndex(), getAudioDecoderType(), getAudioPlaybackEngineType(), getAudioGain(), getContentID(), getEstimatedPlaybackLatencyInNanoseconds());
    }
}
