/*
 * An immutable pair of audio track and playback parameters and a float mute value, set once by the
 * constructor and returned unchanged by the two getters.
 */
package com.evnono.clearvrplayer;

import android.annotation.SuppressLint;

import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;

/**
 * Helper class to save certain ClearVRPlayer parameters that have been modified at runtime and wish to persist.
 */
class SuspendResumeState {
    private final AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters;
    /**
     * Kept as a float rather than a boolean; toString prints it with %f, so 1.0 appears as
     * 1.000000.
     */
    private final float muteState;

    public SuspendResumeState(AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters,
                              float muteState) {
        this.audioTrackAndPlaybackParameters = audioTrackAndPlaybackParameters;
        this.muteState = muteState;
    }

    public AudioTrackAndPlaybackParameters getAudioTrackAndPlaybackParameters() {
        return audioTrackAndPlaybackParameters;
    }

    public float getMuteState() {
        return muteState;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        // Formatted with the default locale, so the decimal separator of the mute value follows
        // the device settings.
        return String.format("AudioTrackAndPlaybackParameters: %s\nMuteState: %f",
                audioTrackAndPlaybackParameters,
                muteState);
    }
}
