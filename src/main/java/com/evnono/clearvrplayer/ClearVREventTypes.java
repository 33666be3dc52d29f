/*
 * Lists the event kinds a ClearVREvent can carry: player state transitions named StateChanged*,
 * media and content notifications, three deprecated entries, core-call completion and a generic
 * message. getStateName maps only the sixteen StateChanged* constants to lowercase hyphenated
 * state names and rejects every other constant with an exception.
 */
package com.evnono.clearvrplayer;

/**
 * ClearVREvent can be of one of the following types.
 */
public enum ClearVREventTypes {
    None,
    StateChangedUninitialized,
    StateChangedInitializing,
    StateChangedInitialized,
    StateChangedPreparingCore,
    StateChangedCorePrepared,
    StateChangedPreparingContentForPlayout,
    StateChangedContentPreparedForPlayout,
    StateChangedBuffering,
    StateChangedPlaying,
    StateChangedPausing,
    StateChangedPaused,
    StateChangedSeeking,
    StateChangedSwitchingContent,
    StateChangedFinished,
    StateChangedStopping,
    StateChangedStopped,
    ParsingMediaInfo,
    MediaInfoParsed,
    RenderModeChanged,
    FirstFrameRendered,
    AudioTrackSwitched,
    ContentSwitched,
    UnableToInitializePlayer,
    ResumingPlaybackAfterApplicationPaused,
    StereoModeSwitched,
    /**
     * Sent when geometry type or stereo format was changed in the stream.
     */
    ContentFormatChanged,
    @Deprecated
    ABRSwitch,
    @Deprecated
    ABRLevelActivated,
    ActiveTracksChanged,
    AudioFocusChanged,
    @Deprecated
    PrewarmCacheCompleted,
    CallCoreCompleted,
    GenericMessage;


    /**
     * Returns the state name of a state changed message.
     * This is only allowed to be called upon StateChangedXXXX messages.
     *
     * @return Returns the state name of a state changed message.
     */
    public String getStateName() {
        // Most names drop the StateChanged prefix and join the lowercased words with hyphens, so
        // StateChangedPreparingCore gives preparing-core; the two cases noted below break this
        // pattern.
        String stateName;
        switch (this) {
            case StateChangedUninitialized:
                stateName = "uninitialized";
                break;
            case StateChangedInitializing:
                stateName = "initializing";
                break;
            case StateChangedInitialized:
                stateName = "initialized";
                break;
            case StateChangedPreparingCore:
                stateName = "preparing-core";
                break;
            case StateChangedCorePrepared:
                stateName = "core-prepared";
                break;
            case StateChangedPreparingContentForPlayout:
                stateName = "preparing-content-for-playout";
                break;
            case StateChangedContentPreparedForPlayout:
                stateName = "content-prepared-for-playout";
                break;
            case StateChangedBuffering:
                stateName = "buffering";
                break;
            case StateChangedPlaying:
                // Playing is reported under the name running, so this name does not follow the
                // constant.
                stateName = "running";
                break;
            case StateChangedPausing:
                stateName = "pausing";
                break;
            case StateChangedPaused:
                stateName = "paused";
                break;
            case StateChangedSeeking:
                stateName = "seeking";
                break;
            case StateChangedSwitchingContent:
                // SwitchingContent is shortened to switching rather than switching-content.
                stateName = "switching";
                break;
            case StateChangedFinished:
                stateName = "finished";
                break;
            case StateChangedStopping:
                stateName = "stopping";
                break;
            case StateChangedStopped:
                stateName = "stopped";
                break;
            default:
                // Reached by None, the media, render, track, audio-focus and deprecated entries,
                // CallCoreCompleted and GenericMessage, so callers must check the type first
                // because an unchecked RuntimeException escapes.
                throw new RuntimeException("[ClearVR] Calling getStateName() on non StateChanged* ClearVRMessageCodes is not allowed. Fix your code!");
        }
        return stateName;
    }
}
