/*
 * Declares the runtime commands a player controller offers: synchronous getters and setters for
 * audio gain, track, mute and timing, plus asynchronous commands that take a response callback and
 * optional user arguments. In Controller, each asynchronous call appends the callback after the
 * user arguments and does nothing if the core wrapper is absent.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrenums.TimingTypes;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.SeekParameters;
import com.evnono.clearvrparameters.SwitchContentParameters;
import com.evnono.clearvrparameters.TimingReport;

public interface ControllerInterface {

    float getAudioGain();
    int getAudioTrack();
    long getCurrentContentTimeInMilliseconds();
    long getCurrentWallclockContentTimeInMilliseconds();
    boolean getIsAudioMuted();
    /**
     * Controller returns a TimingReport carrying a warning message and zero values, not null, when
     * no core wrapper exists or the core's protobuf cannot be parsed.
     */
    TimingReport getTimingReport(TimingTypes timingType);
    void pause(ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
    void seek(SeekParameters seekParameters, ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
    void setAudioGain(float gain);
    void setAudioTrack(AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters, ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
    /**
     * Writes the core parameter playback.loop_content; exceptions from the media player propagate
     * to the caller.
     */
    void setLoopContent(boolean enableLoop) throws Exception;

    /**
     * Returns the core's mute result only when muting; unmuting yields false.
     */
    boolean setMuteAudio(boolean setMute);
    void startPlayout(ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
    void stop(ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
    void switchContent(SwitchContentParameters switchContentParameters, ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
    void togglePause(ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
    void unpause(ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
}
