package com.renrovo.playback;

/**
 * What a media player can do, as the player asks it.
 */
public enum CapabilityVideoPlugin {
    /** Keeps its state when the app goes to the background. */
    backgroungPersistence,
    /** Can be prepared and started later. */
    supportDeferredStart
}
