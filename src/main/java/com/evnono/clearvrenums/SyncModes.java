package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

/**
 * <p>
 *     Enumeration that describes the various synchronization modes (soft sync and hard sync)
 * </p>
 */
public enum SyncModes {

    /**
     * <p>
     *     The audio/video tracks adjust their playback rate to resolve synchronization issues (soft sync)
     * </p>
     */
    PlaybackRate,

    /**
     * <p>
     *     The audio/video tracks seek to their target location to resolve synchronization issues (hard sync)
     * </p>
     */
    Seek;

    /**
     * <p>
     *     Converts a SyncMode in the Protobuf format to the corresponding internal enum value
     * </p>
     * @return The equivalent internal SyncModes value
     */
    public static SyncModes fromCoreProtobuf(final Core.SyncMode ordinal) {
        // A null argument throws NullPointerException from the switch. Any Core value other than
        // PLAYBACK_RATE or SEEK, including UNRECOGNIZED, throws a RuntimeException.
        switch (ordinal) {
            case PLAYBACK_RATE:
                return PlaybackRate;
            case SEEK:
                return Seek;
            default:
                throw new RuntimeException(String.format("[ClearVR] Core Protobuf SyncMode %s cannot be converted to internal equivalent. Please report this crash to Evnono.", ordinal.toString()));
        }
    }

    /**
     * <p>
     *     Converts the enum value to the corresponding enum value in the Protobuf format
     * </p>
     * @return The equivalent SyncMode in Core Protobuf format
     */
    public Core.SyncMode toCoreProtobuf() {
        // Every constant has a case, so the default is reached only if a new constant is added
        // without a mapping.
        switch (this) {
            case PlaybackRate:
                return Core.SyncMode.PLAYBACK_RATE;
            case Seek:
                return Core.SyncMode.SEEK;
            default:
                throw new RuntimeException(String.format("[ClearVR] SyncModes %s cannot be converted to Core Protobuf equivalent. Please report this crash to Evnono.", this));
        }
    }
}
