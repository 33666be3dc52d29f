/*
 * Builds seven lookup tables that turn an enum constant into a fixed case number: each table is an
 * int array indexed by the constant's ordinal, holding 1, 2, 3 and so on in the order the
 * constants are listed here. All tables are filled once, when the class is first initialized, and
 * are only read after that. A constant that is not listed keeps the default 0, so a switch reading
 * these tables sends it to its default branch. Each assignment is wrapped on its own, so one
 * failed entry leaves the others filled.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrenums.ApplicationFocusAndPauseHandlingTypes;
import com.evnono.clearvrenums.AudioFocusChangedHandlingTypes;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.InteractionModes;

// Ordinal lookup tables used by the switch statements in ClearVRPlayer
class ClearVRPlayer$22 {
    /**
     * Sized from values().length so every ordinal of the enum, as loaded at runtime, is a valid
     * index. This is the only table made in its field initializer. That initializer runs before
     * the static block, so the array already exists when the block writes into it.
     */
    public static final int[] $SwitchMap$com$evnono$clearvrenums$ApplicationFocusAndPauseHandlingTypes = new int[ApplicationFocusAndPauseHandlingTypes.values().length];
    /**
     * This table and the five below are created inside the static block, each just before its own
     * entries are written. The arrays are final, but their contents can still be written by any
     * class that can see these public fields.
     */
    public static final int[] $SwitchMap$com$evnono$clearvrenums$InteractionModes;
    public static final int[] $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes;
    public static final int[] $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes;
    public static final int[] $SwitchMap$com$evnono$clearvrenums$ClearVRMessageTypes;
    public static final int[] $SwitchMap$com$evnono$clearvrenums$AudioFocusChangedHandlingTypes;
    public static final int[] $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes;

    static {
        // Referencing a constant that the loaded enum class no longer has throws NoSuchFieldError.
        // Catching it per entry leaves only that slot at 0 instead of aborting class
        // initialization. The catch covers only that error; a NullPointerException here would
        // still fail initialization.
        try {
            $SwitchMap$com$evnono$clearvrenums$ApplicationFocusAndPauseHandlingTypes[ApplicationFocusAndPauseHandlingTypes.Legacy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ApplicationFocusAndPauseHandlingTypes[ApplicationFocusAndPauseHandlingTypes.Recommended.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ApplicationFocusAndPauseHandlingTypes[ApplicationFocusAndPauseHandlingTypes.Disabled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Must come before the four assignments below. Writing into a null array would throw
        // NullPointerException, which the catch clauses do not handle. Unknown maps to 1 and
        // Rectilinear to 4.
        $SwitchMap$com$evnono$clearvrenums$InteractionModes = new int[InteractionModes.values().length];
        try {
            $SwitchMap$com$evnono$clearvrenums$InteractionModes[InteractionModes.Unknown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$InteractionModes[InteractionModes.OmniDirectional.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$InteractionModes[InteractionModes.Planar.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$InteractionModes[InteractionModes.Rectilinear.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Fourteen request types, numbered 1 through 14 in listing order. For example, Seek always
        // gets 8 whatever its ordinal is, so reordering the enum's constants moves the index but
        // not the number stored for Seek.
        $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes = new int[ClearVRAsyncRequestTypes.values().length];
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.Unknown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.Initialize.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.ParseMediaInfo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.PrepareContentForPlayout.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.Start.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.Pause.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.Unpause.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.Seek.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.Stop.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.SwitchAudioTrack.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.SwitchContent.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.ChangeStereoMode.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.CallCore.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRAsyncRequestTypes[ClearVRAsyncRequestTypes.ClearVRPlayerInitialize.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        // ClearVREventTypes comes from this same package, so it needs no import. Its sixteen
        // state-change events are numbered 1 through 16, from StateChangedUninitialized to
        // StateChangedStopped.
        $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes = new int[ClearVREventTypes.values().length];
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedUninitialized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedInitializing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedInitialized.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedPreparingCore.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedCorePrepared.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedPreparingContentForPlayout.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedContentPreparedForPlayout.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedBuffering.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedPlaying.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedPausing.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedPaused.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedSeeking.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedSwitchingContent.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedFinished.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedStopping.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrplayer$ClearVREventTypes[ClearVREventTypes.StateChangedStopped.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        // Three message types: FatalError is 1, Warning 2 and Info 3. Any other constant the enum
        // has reads as 0.
        $SwitchMap$com$evnono$clearvrenums$ClearVRMessageTypes = new int[ClearVRMessageTypes.values().length];
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageTypes[ClearVRMessageTypes.FatalError.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageTypes[ClearVRMessageTypes.Warning.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageTypes[ClearVRMessageTypes.Info.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Only Recommended receives a number (1). Every other constant of this enum reads as 0, so
        // a switch through this table can reach only its Recommended case or its default.
        $SwitchMap$com$evnono$clearvrenums$AudioFocusChangedHandlingTypes = new int[AudioFocusChangedHandlingTypes.values().length];
        try {
            $SwitchMap$com$evnono$clearvrenums$AudioFocusChangedHandlingTypes[AudioFocusChangedHandlingTypes.Recommended.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Twenty message codes, numbered 1 through 20. The two audio-focus codes come first, then
        // the core-state codes from Uninitialized to Finished, then general informational codes
        // and track or stereo-mode changes.
        $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes = new int[ClearVRMessageCodes.values().length];
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.AudioFocusLost.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.AudioFocusGained.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateUninitialized.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateInitializing.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateInitialized.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateStopped.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateRunning.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStatePausing.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStatePaused.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateBuffering.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateSeeking.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateSwitchingContent.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ClearVRCoreStateFinished.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.GenericInfo.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.OpenGLBackendVersion.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.VideoDecoderCapabilities.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.GenericOK.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.AudioTrackChanged.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.ActiveTracksChanged.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Last entry of the block. StereoscopicModeChanged gets 20, the highest number in this
            // table. Once this block finishes, all seven arrays are complete.
            $SwitchMap$com$evnono$clearvrenums$ClearVRMessageCodes[ClearVRMessageCodes.StereoscopicModeChanged.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
    }
}
