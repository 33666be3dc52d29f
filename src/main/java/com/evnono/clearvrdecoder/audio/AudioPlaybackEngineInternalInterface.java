package com.evnono.clearvrdecoder.audio;

/**
 * Abstract audio playback engine interface skeleton. Concrete audio playback
 * engine implementations shall implement this interface.
 */
public interface AudioPlaybackEngineInternalInterface {
    /**
     * Applies the gain in the concrete audio playback engine implementation.
     *
     * @param newGain
     *            float value, already bounded to [MIN_GAIN, MAX_GAIN]
     */
    public void _setGain(float newGain);

    /**
     * Sets the gain of the current audio playback engine implementation. Values
     * outside the [MIN_GAIN, MAX_GAIN] will be bounded to min or max.
     *
     * @param newGain
     *            float value [MIN_GAIN, MAX_GAIN]
     */
    public void setGain(float newGain);

    /**
     * Mutes the current playback engine and return whether it was
     * successful
     *
     * @return bool true when successfully muted, false otherwise Will
     *         only fail if a concrete implementation cannot be muted
     *         (i.e. if setGain) is not implemented
     */
    public boolean mute();

    /**
     * Unmutes the current playback engine and return whether it was
     * successful
     *
     * @return bool true when successfully unmuted, false otherwise Will
     *         only fail if a concrete implementation cannot be unmuted
     *         (i.e. if setGain) is not implemented
     */
    public boolean unmute();
}
