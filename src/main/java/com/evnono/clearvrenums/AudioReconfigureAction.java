package com.evnono.clearvrenums;

/**
 * <p>
 *     The result of a request to reconfigure the audio decoder and playback engine.
 * </p>
 */
public enum AudioReconfigureAction {
    KeepCurrent,
    KeepCurrentButTrackIndexChanged,
    DestroyOnly,
    DestroyAndCreate
}
