// Stands in for ClearVR's OpenSL ES audio playback engine, which renders through native code (the
// ClearVRUtils library, not available). This stand-in plays through Android's AudioTrack, like the
// SDK's AudioTrack engine (playback engine type 1).
package com.evnono.clearvrdecoder.audio;

import android.content.Context;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;
import com.evnono.clearvrdecoder.util.TimeModel;

public class AudioPlaybackEngineOpenSL extends AudioPlaybackEngineAudioTrack {

    public AudioPlaybackEngineOpenSL(AudioTrackProperties audioTrackProperties,
                                     AudioPlaybackEngineInterface audioPlaybackEngineInterface,
                                     TimeModel timeModel,
                                     Context context,
                                     ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics) {
        super(audioTrackProperties, audioPlaybackEngineInterface, timeModel, context, clearVRCoreWrapperStatistics);
    }
}
