/*
 * Maps the integer wire numbers of several protobuf enums to named Java constants and back,
 * covering DRM schemes, audio and video codecs, sync messages, states and modes, core request
 * kinds, proxy kinds, timing kinds and display object classes. Every enum follows the same
 * pattern: each constant stores its number, getNumber returns it, and forNumber turns a number
 * back into a constant through a switch. The value map and the verifier both delegate to
 * forNumber, so all three lookups always agree on which numbers are known. Unknown numbers come
 * back as null rather than as UNRECOGNIZED, and asking UNRECOGNIZED for its number throws. All
 * state is static final and set once when each enum class initialises, so nothing is shared or
 * changed later.
 */
package com.evnono.clearvrcorewrapper;
import com.evnono.clearvrprotobuflite.Internal;

/**
 * Holds only nested enum types and no instance state of its own, and being final it cannot be
 * subclassed.
 */
public final class Core {

    /**
     * <pre>
     * @suppress
     * DRM Type
     * </pre>
     * <p>
     * Protobuf enum {@code DRMType}
     */
    public enum DRMType
            implements Internal.EnumLite {
        /**
         * <code>DRM_TYPE_UNSPECIFIED = 0;</code>
         */
        DRM_TYPE_UNSPECIFIED(0),
        /**
         * <code>DRM_TYPE_TBD = 1;</code>
         */
        DRM_TYPE_TBD(1),
        /**
         * <code>DRM_TYPE_NONE = 2;</code>
         */
        DRM_TYPE_NONE(2),
        /**
         * <code>DRM_TYPE_HLS_AES_128 = 3;</code>
         */
        DRM_TYPE_HLS_AES_128(3),
        /**
         * <code>DRM_TYPE_HLS_SAMPLE_AES = 4;</code>
         */
        DRM_TYPE_HLS_SAMPLE_AES(4),
        /**
         * <pre>
         * Play Ready
         * </pre>
         *
         * <code>DRM_TYPE_PLAYREADY = 5;</code>
         */
        DRM_TYPE_PLAYREADY(5),
        /**
         * <pre>
         * Widevine
         * </pre>
         *
         * <code>DRM_TYPE_WIDEVINE = 6;</code>
         */
        DRM_TYPE_WIDEVINE(6),
        /**
         * Marks a number outside the declared set; its -1 is never a real wire number, forNumber
         * never returns it, and getNumber refuses to report it.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants after this list repeat each constant's constructor argument as
         * compile-time constants, so they can serve as switch case labels where getNumber, a
         * method call, cannot.
         */
        ;

        /**
         * <code>DRM_TYPE_UNSPECIFIED = 0;</code>
         */
        public static final int DRM_TYPE_UNSPECIFIED_VALUE = 0;
        /**
         * <code>DRM_TYPE_TBD = 1;</code>
         */
        public static final int DRM_TYPE_TBD_VALUE = 1;
        /**
         * <code>DRM_TYPE_NONE = 2;</code>
         */
        public static final int DRM_TYPE_NONE_VALUE = 2;
        /**
         * <code>DRM_TYPE_HLS_AES_128 = 3;</code>
         */
        public static final int DRM_TYPE_HLS_AES_128_VALUE = 3;
        /**
         * <code>DRM_TYPE_HLS_SAMPLE_AES = 4;</code>
         */
        public static final int DRM_TYPE_HLS_SAMPLE_AES_VALUE = 4;
        /**
         * <pre>
         * Play Ready
         * </pre>
         *
         * <code>DRM_TYPE_PLAYREADY = 5;</code>
         */
        public static final int DRM_TYPE_PLAYREADY_VALUE = 5;
        /**
         * <pre>
         * Widevine
         * </pre>
         *
         * <code>DRM_TYPE_WIDEVINE = 6;</code>
         */
        public static final int DRM_TYPE_WIDEVINE_VALUE = 6;


        /**
         * Returns the number passed to the constructor, so DRM_TYPE_WIDEVINE gives 6 and
         * DRM_TYPE_NONE gives 2.
         */
        @Override
        public final int getNumber() {
            // The check runs before the return so the -1 of UNRECOGNIZED can never be written out
            // as if it were a valid number; code that may hold UNRECOGNIZED must test for it
            // before calling this.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DRMType valueOf(int value) {
            // Overloads the enum's built-in valueOf(String), which looks up by constant name and
            // throws on a miss, whereas this one looks up by number and, like forNumber, returns
            // null for an unknown number.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static DRMType forNumber(int value) {
            // Known numbers run without gaps from 0 to 6; for example forNumber(5) gives
            // DRM_TYPE_PLAYREADY and forNumber(3) gives DRM_TYPE_HLS_AES_128.
            switch (value) {
                case 0:
                    return DRM_TYPE_UNSPECIFIED;
                case 1:
                    return DRM_TYPE_TBD;
                case 2:
                    return DRM_TYPE_NONE;
                case 3:
                    return DRM_TYPE_HLS_AES_128;
                case 4:
                    return DRM_TYPE_HLS_SAMPLE_AES;
                case 5:
                    return DRM_TYPE_PLAYREADY;
                case 6:
                    return DRM_TYPE_WIDEVINE;
                default:
                    // Every other int, including 7, any negative number and the -1 of
                    // UNRECOGNIZED, lands here, so callers must handle null.
                    return null;
            }
        }

        /**
         * Returns the same shared map object on every call rather than building a new one.
         */
        public static Internal.EnumLiteMap<DRMType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Created once during class initialisation, after the enum constants exist, and holds no
         * state of its own.
         */
        private static final Internal.EnumLiteMap<
                DRMType> internalValueMap =
                new Internal.EnumLiteMap<DRMType>() {
                    @Override
                    public DRMType findValueByNumber(int number) {
                        // Delegating here keeps the map's answer identical to forNumber, including
                        // null for unknown numbers.
                        return DRMType.forNumber(number);
                    }
                };

        /**
         * Fixed at construction and never changed; for UNRECOGNIZED it holds -1.
         */
        private final int value;

        /**
         * Enum constructors are private, so the constants listed above are the only instances and
         * each fixes its number here.
         */
        private DRMType(int value) {
            this.value = value;
        }

        /**
         * A stateless singleton: the private constructor below means INSTANCE is the only object
         * of this class.
         */
        public static final class DRMTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new DRMTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // True exactly for 0 through 6, since only those give a non-null constant;
                // isInRange(-1) is false, so UNRECOGNIZED never counts as in range.
                return DRMType.forNumber(number) != null;
            }

            private DRMTypeVerifier() {
            }
        }

        /**
         * Always hands out the single verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return DRMTypeVerifier.INSTANCE;
        }

    }

    /**
     * @suppress
     * <pre>
     * Audio Codec
     * </pre>
     * <p>
     * Protobuf enum {@code AudioCodecType}
     */
    public enum AudioCodecType
            implements Internal.EnumLite {
        /**
         * <code>AUDIO_CODEC_TYPE_UNSPECIFIED = 0;</code>
         */
        AUDIO_CODEC_TYPE_UNSPECIFIED(0),
        /**
         * <code>AUDIO_CODEC_TYPE_AAC_LC = 1;</code>
         */
        AUDIO_CODEC_TYPE_AAC_LC(1),
        /**
         * Sentinel for unknown audio codec numbers; with only 0 and 1 declared, every other number
         * maps to null instead.
         */
        UNRECOGNIZED(-1),
        /**
         * The two int constants below mirror the constructor arguments 0 and 1 for use where a
         * compile-time constant is required.
         */
        ;

        /**
         * <code>AUDIO_CODEC_TYPE_UNSPECIFIED = 0;</code>
         */
        public static final int AUDIO_CODEC_TYPE_UNSPECIFIED_VALUE =
                0;
        /**
         * <code>AUDIO_CODEC_TYPE_AAC_LC = 1;</code>
         */
        public static final int AUDIO_CODEC_TYPE_AAC_LC_VALUE = 1;

        /**
         * AUDIO_CODEC_TYPE_AAC_LC.getNumber() returns 1; the UNRECOGNIZED test comes first so -1
         * is never returned.
         */
        @Override
        public final int getNumber() {
            // Throws instead of returning -1, so callers that may hold UNRECOGNIZED must check
            // before asking for the number.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AudioCodecType valueOf(int value) {
            // Number-based lookup that overloads the name-based valueOf(String); it returns null
            // on a miss where the name-based form would throw.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static AudioCodecType forNumber(int value) {
            // Only 0 and 1 are known here, so forNumber(2) already returns null.
            switch (value) {
                case 0:
                    return AUDIO_CODEC_TYPE_UNSPECIFIED;
                case 1:
                    return AUDIO_CODEC_TYPE_AAC_LC;
                default:
                    // Catches every number other than 0 and 1, the -1 of UNRECOGNIZED included.
                    return null;
            }
        }

        /**
         * Returns the single map built at class initialisation.
         */
        public static Internal.EnumLiteMap<AudioCodecType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless anonymous map created once; it only forwards to forNumber.
         */
        private static final Internal.EnumLiteMap<
                AudioCodecType> internalValueMap =
                new Internal.EnumLiteMap<AudioCodecType>() {
                    @Override
                    public AudioCodecType findValueByNumber(int number) {
                        // Forwarding keeps this lookup and forNumber in agreement, nulls included.
                        return AudioCodecType.forNumber(number);
                    }
                };

        /**
         * Wire number of each constant, set once by the constructor.
         */
        private final int value;

        /**
         * Private by the rules of enums, so no audio codec value can exist beyond the declared
         * constants.
         */
        private AudioCodecType(int value) {
            this.value = value;
        }

        /**
         * Singleton verifier; its private constructor stops any second instance.
         */
        public static final class AudioCodecTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new AudioCodecTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // In range only for 0 and 1, because those are the only numbers forNumber
                // resolves.
                return AudioCodecType.forNumber(number) != null;
            }

            private AudioCodecTypeVerifier() {
            }
        }

        /**
         * Returns the shared verifier rather than a new object.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return AudioCodecTypeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * @suppress
     * Video Codec
     * </pre>
     * <p>
     * Protobuf enum {@code VideoCodecType}
     */
    public enum VideoCodecType
            implements Internal.EnumLite {
        /**
         * <code>VIDEO_CODEC_TYPE_UNSPECIFIED = 0;</code>
         */
        VIDEO_CODEC_TYPE_UNSPECIFIED(0),
        /**
         * <code>VIDEO_CODEC_TYPE_H264 = 1;</code>
         */
        VIDEO_CODEC_TYPE_H264(1),
        /**
         * <code>VIDEO_CODEC_TYPE_H265 = 2;</code>
         */
        VIDEO_CODEC_TYPE_H265(2),
        /**
         * Sentinel for unknown video codec numbers; forNumber never produces it, it returns null
         * for them instead.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants that follow restate 0, 1 and 2 as compile-time constants for switch
         * labels.
         */
        ;

        /**
         * <code>VIDEO_CODEC_TYPE_UNSPECIFIED = 0;</code>
         */
        public static final int VIDEO_CODEC_TYPE_UNSPECIFIED_VALUE =
                0;
        /**
         * <code>VIDEO_CODEC_TYPE_H264 = 1;</code>
         */
        public static final int VIDEO_CODEC_TYPE_H264_VALUE = 1;
        /**
         * <code>VIDEO_CODEC_TYPE_H265 = 2;</code>
         */
        public static final int VIDEO_CODEC_TYPE_H265_VALUE = 2;


        /**
         * VIDEO_CODEC_TYPE_H265.getNumber() returns 2 and VIDEO_CODEC_TYPE_H264 returns 1.
         */
        @Override
        public final int getNumber() {
            // Guarding first means -1 never escapes as a codec number.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static VideoCodecType valueOf(int value) {
            // Overloads the name-based valueOf(String) with a lookup by number that gives null on
            // a miss rather than throwing.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static VideoCodecType forNumber(int value) {
            // Numbers 0, 1 and 2 are known; forNumber(1) gives VIDEO_CODEC_TYPE_H264.
            switch (value) {
                case 0:
                    return VIDEO_CODEC_TYPE_UNSPECIFIED;
                case 1:
                    return VIDEO_CODEC_TYPE_H264;
                case 2:
                    return VIDEO_CODEC_TYPE_H265;
                default:
                    // Any number outside 0 to 2, such as 3 or -1, ends here and yields null.
                    return null;
            }
        }

        /**
         * Gives back the one map instance shared by all callers.
         */
        public static Internal.EnumLiteMap<VideoCodecType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Built once at class initialisation and stateless, so it can be shared freely.
         */
        private static final Internal.EnumLiteMap<
                VideoCodecType> internalValueMap =
                new Internal.EnumLiteMap<VideoCodecType>() {
                    @Override
                    public VideoCodecType findValueByNumber(int number) {
                        // Same answers as forNumber, including null for numbers outside 0 to 2.
                        return VideoCodecType.forNumber(number);
                    }
                };

        /**
         * The constant's wire number, fixed for its lifetime.
         */
        private final int value;

        /**
         * Each declared constant passes its number here; no other instances can be made.
         */
        private VideoCodecType(int value) {
            this.value = value;
        }

        /**
         * Single stateless verifier, kept unique by the private constructor.
         */
        public static final class VideoCodecTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new VideoCodecTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // For example isInRange(2) is true and isInRange(3) is false.
                return VideoCodecType.forNumber(number) != null;
            }

            private VideoCodecTypeVerifier() {
            }
        }

        /**
         * Returns the shared verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return VideoCodecTypeVerifier.INSTANCE;
        }
    }

    /**
     * <pre>
     * @suppress
     * </pre>
     * <p>
     * Protobuf enum {@code CallAppMessageType}
     */
    public enum CallAppMessageType
            implements Internal.EnumLite {
        /**
         * <code>SYNC_STATUS = 0;</code>
         */
        SYNC_STATUS(0),
        /**
         * Sentinel for unknown message types; with SYNC_STATUS as the only declared type, every
         * number other than 0 falls outside the set.
         */
        UNRECOGNIZED(-1),
        /**
         * SYNC_STATUS_VALUE below repeats 0 as a compile-time constant.
         */
        ;

        /**
         * <code>SYNC_STATUS = 0;</code>
         */
        public static final int SYNC_STATUS_VALUE = 0;


        /**
         * SYNC_STATUS.getNumber() returns 0, the only number this enum can report.
         */
        @Override
        public final int getNumber() {
            // The guard keeps -1 from being reported as a message type number.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CallAppMessageType valueOf(int value) {
            // Overloads the name-based valueOf(String) with a number lookup that returns null for
            // anything but 0.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static CallAppMessageType forNumber(int value) {
            // A single case, so forNumber(1) or any other non-zero number already returns null.
            switch (value) {
                case 0:
                    return SYNC_STATUS;
                default:
                    // Reached by every number except 0.
                    return null;
            }
        }

        /**
         * Returns the map object created once for this enum.
         */
        public static Internal.EnumLiteMap<CallAppMessageType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless map built during class initialisation; it simply forwards to forNumber.
         */
        private static final Internal.EnumLiteMap<
                CallAppMessageType> internalValueMap =
                new Internal.EnumLiteMap<CallAppMessageType>() {
                    @Override
                    public CallAppMessageType findValueByNumber(int number) {
                        // Forwarding ensures the map recognises 0 and nothing else, just like
                        // forNumber.
                        return CallAppMessageType.forNumber(number);
                    }
                };

        /**
         * Wire number stored per constant; 0 for SYNC_STATUS, -1 for UNRECOGNIZED.
         */
        private final int value;

        /**
         * Only the two declared constants are ever constructed.
         */
        private CallAppMessageType(int value) {
            this.value = value;
        }

        /**
         * Sole verifier instance for this enum, guarded by the private constructor.
         */
        public static final class CallAppMessageTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new CallAppMessageTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // True only for 0, the single known number.
                return CallAppMessageType.forNumber(number) != null;
            }

            private CallAppMessageTypeVerifier() {
            }
        }

        /**
         * Always returns the same verifier.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return CallAppMessageTypeVerifier.INSTANCE;
        }

    }

    /**
     * @suppress
     * <p>
     * Protobuf enum {@code SyncState}
     */
    public enum SyncState
            implements Internal.EnumLite {
        /**
         * <code>DISABLED = 0;</code>
         */
        DISABLED(0),
        /**
         * <code>SYNCING = 1;</code>
         */
        SYNCING(1),
        /**
         * <code>IN_SYNC = 2;</code>
         */
        IN_SYNC(2),
        /**
         * Sentinel for sync state numbers outside 0 to 2; forNumber never returns it.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat 0, 1 and 2 so they can be used as switch case labels.
         */
        ;

        /**
         * <code>DISABLED = 0;</code>
         */
        public static final int DISABLED_VALUE = 0;
        /**
         * <code>SYNCING = 1;</code>
         */
        public static final int SYNCING_VALUE = 1;
        /**
         * <code>IN_SYNC = 2;</code>
         */
        public static final int IN_SYNC_VALUE = 2;


        /**
         * IN_SYNC.getNumber() returns 2 and DISABLED returns 0.
         */
        @Override
        public final int getNumber() {
            // Checked first so an unknown state is never written out as -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SyncState valueOf(int value) {
            // Number lookup overloading the name-based valueOf(String); it returns null instead of
            // throwing when nothing matches.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SyncState forNumber(int value) {
            // Maps 0, 1 and 2 to DISABLED, SYNCING and IN_SYNC; forNumber(1) gives SYNCING.
            switch (value) {
                case 0:
                    return DISABLED;
                case 1:
                    return SYNCING;
                case 2:
                    return IN_SYNC;
                default:
                    // Any number above 2 or below 0 yields null here.
                    return null;
            }
        }

        /**
         * Returns the single map shared by every caller.
         */
        public static Internal.EnumLiteMap<SyncState>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Built once at class initialisation with no fields of its own.
         */
        private static final Internal.EnumLiteMap<
                SyncState> internalValueMap =
                new Internal.EnumLiteMap<SyncState>() {
                    @Override
                    public SyncState findValueByNumber(int number) {
                        // Keeps this map's view of valid states identical to forNumber.
                        return SyncState.forNumber(number);
                    }
                };

        /**
         * Fixed wire number of the state constant.
         */
        private final int value;

        /**
         * Enum constructors are private, so the declared states are the only ones.
         */
        private SyncState(int value) {
            this.value = value;
        }

        /**
         * One stateless verifier object, kept unique by the private constructor.
         */
        public static final class SyncStateVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new SyncStateVerifier();

            @Override
            public boolean isInRange(int number) {
                // isInRange(2) is true and isInRange(3) is false, since forNumber resolves only 0
                // to 2.
                return SyncState.forNumber(number) != null;
            }

            private SyncStateVerifier() {
            }
        }

        /**
         * Returns the shared verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return SyncStateVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * @suppress
     * </pre>
     * <p>
     * Protobuf enum {@code SyncMode}
     */
    public enum SyncMode
            implements Internal.EnumLite {
        /**
         * <code>PLAYBACK_RATE = 0;</code>
         */
        PLAYBACK_RATE(0),
        /**
         * <code>SEEK = 1;</code>
         */
        SEEK(1),
        /**
         * Sentinel for sync mode numbers other than 0 and 1; forNumber returns null for those
         * rather than this constant.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat 0 and 1 as compile-time constants for switch labels.
         */
        ;

        /**
         * <code>PLAYBACK_RATE = 0;</code>
         */
        public static final int PLAYBACK_RATE_VALUE = 0;
        /**
         * <code>SEEK = 1;</code>
         */
        public static final int SEEK_VALUE = 1;


        /**
         * SEEK.getNumber() returns 1 and PLAYBACK_RATE returns 0.
         */
        @Override
        public final int getNumber() {
            // Rejecting UNRECOGNIZED here means -1 is never reported as a mode.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SyncMode valueOf(int value) {
            // Overloads the name-based valueOf(String) with a lookup by number that returns null
            // on a miss.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SyncMode forNumber(int value) {
            // Only 0 and 1 are known; forNumber(1) gives SEEK.
            switch (value) {
                case 0:
                    return PLAYBACK_RATE;
                case 1:
                    return SEEK;
                default:
                    // Every number except 0 and 1, -1 included, returns null.
                    return null;
            }
        }

        /**
         * Hands out the one map instance.
         */
        public static Internal.EnumLiteMap<SyncMode>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless anonymous map, created once during class initialisation.
         */
        private static final Internal.EnumLiteMap<
                SyncMode> internalValueMap =
                new Internal.EnumLiteMap<SyncMode>() {
                    @Override
                    public SyncMode findValueByNumber(int number) {
                        // Forwards so that the map and forNumber always give the same result.
                        return SyncMode.forNumber(number);
                    }
                };

        /**
         * The mode's wire number, set once by the constructor.
         */
        private final int value;

        /**
         * Each declared mode passes its number here; no further instances are possible.
         */
        private SyncMode(int value) {
            this.value = value;
        }

        /**
         * Singleton verifier; the private constructor prevents other instances.
         */
        public static final class SyncModeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new SyncModeVerifier();

            @Override
            public boolean isInRange(int number) {
                // True for 0 and 1 only.
                return SyncMode.forNumber(number) != null;
            }

            private SyncModeVerifier() {
            }
        }

        /**
         * Returns the single verifier.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return SyncModeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * @suppress
     * </pre>
     * <p>
     * Protobuf enum {@code CallCoreRequestType}
     */
    public enum CallCoreRequestType
            implements Internal.EnumLite {
        /**
         * <code>POLL_SYNC_STATUS = 0;</code>
         */
        POLL_SYNC_STATUS(0),
        /**
         * <code>ENABLE_SYNC = 1;</code>
         */
        ENABLE_SYNC(1),
        /**
         * <code>DISABLE_SYNC = 2;</code>
         */
        DISABLE_SYNC(2),
        /**
         * <code>CHANGE_PLAYBACK_RATE = 3;</code>
         */
        CHANGE_PLAYBACK_RATE(3),
        /**
         * <code>SWITCH_ABR_LEVEL = 4;</code>
         */
        SWITCH_ABR_LEVEL(4),
        /**
         * <code>SET_FEED_LAYOUT = 5;</code>
         */
        SET_FEED_LAYOUT(5),
        /**
         * <pre>
         * Retrieve content information
         * </pre>
         *
         * <code>CONTENT_INFO = 6;</code>
         */
        CONTENT_INFO(6),
        /**
         * <code>FORCE_CORE_CRASH = 7;</code>
         */
        FORCE_CORE_CRASH(7),
        /**
         * <pre>
         * Retrieve content list
         * </pre>
         *
         * <code>CONTENT_LIST = 8;</code>
         */
        CONTENT_LIST(8),
        /**
         * <code>SAVE_STATE = 9;</code>
         */
        SAVE_STATE(9),
        /**
         * <code>LOAD_STATE = 10;</code>
         */
        LOAD_STATE(10),
        /**
         * Sentinel for request type numbers outside 0 to 10; getNumber throws for it and forNumber
         * never returns it.
         */
        UNRECOGNIZED(-1),
        /**
         * The eleven int constants below repeat the constructor arguments 0 to 10 so they can
         * serve as case labels.
         */
        ;

        /**
         * <code>POLL_SYNC_STATUS = 0;</code>
         */
        public static final int POLL_SYNC_STATUS_VALUE = 0;
        /**
         * <code>ENABLE_SYNC = 1;</code>
         */
        public static final int ENABLE_SYNC_VALUE = 1;
        /**
         * <code>DISABLE_SYNC = 2;</code>
         */
        public static final int DISABLE_SYNC_VALUE = 2;
        /**
         * <code>CHANGE_PLAYBACK_RATE = 3;</code>
         */
        public static final int CHANGE_PLAYBACK_RATE_VALUE = 3;
        /**
         * <code>SWITCH_ABR_LEVEL = 4;</code>
         */
        public static final int SWITCH_ABR_LEVEL_VALUE = 4;
        /**
         * <code>SET_FEED_LAYOUT = 5;</code>
         */
        public static final int SET_FEED_LAYOUT_VALUE = 5;
        /**
         * <pre>
         * Retrieve content information
         * </pre>
         *
         * <code>CONTENT_INFO = 6;</code>
         */
        public static final int CONTENT_INFO_VALUE = 6;
        /**
         * <code>FORCE_CORE_CRASH = 7;</code>
         */
        public static final int FORCE_CORE_CRASH_VALUE = 7;
        /**
         * <pre>
         * Retrieve content list
         * </pre>
         *
         * <code>CONTENT_LIST = 8;</code>
         */
        public static final int CONTENT_LIST_VALUE = 8;
        /**
         * <code>SAVE_STATE = 9;</code>
         */
        public static final int SAVE_STATE_VALUE = 9;
        /**
         * <code>LOAD_STATE = 10;</code>
         */
        public static final int LOAD_STATE_VALUE = 10;


        /**
         * For example SAVE_STATE.getNumber() returns 9 and LOAD_STATE returns 10.
         */
        @Override
        public final int getNumber() {
            // The guard stops -1 from being reported as a request type.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CallCoreRequestType valueOf(int value) {
            // Overloads the name-based valueOf(String); this form looks up by number and returns
            // null rather than throwing on a miss.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static CallCoreRequestType forNumber(int value) {
            // Known numbers are 0 to 10 without gaps; forNumber(4) gives SWITCH_ABR_LEVEL and
            // forNumber(8) gives CONTENT_LIST.
            switch (value) {
                case 0:
                    return POLL_SYNC_STATUS;
                case 1:
                    return ENABLE_SYNC;
                case 2:
                    return DISABLE_SYNC;
                case 3:
                    return CHANGE_PLAYBACK_RATE;
                case 4:
                    return SWITCH_ABR_LEVEL;
                case 5:
                    return SET_FEED_LAYOUT;
                case 6:
                    return CONTENT_INFO;
                case 7:
                    return FORCE_CORE_CRASH;
                case 8:
                    return CONTENT_LIST;
                case 9:
                    return SAVE_STATE;
                case 10:
                    return LOAD_STATE;
                default:
                    // Numbers from 11 upward, and all negative numbers, land here and yield null.
                    return null;
            }
        }

        /**
         * Returns the map object built once for this enum.
         */
        public static Internal.EnumLiteMap<CallCoreRequestType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Created at class initialisation after all eleven constants exist; it keeps no state.
         */
        private static final Internal.EnumLiteMap<
                CallCoreRequestType> internalValueMap =
                new Internal.EnumLiteMap<CallCoreRequestType>() {
                    @Override
                    public CallCoreRequestType findValueByNumber(int number) {
                        // Forwarding keeps the map consistent with forNumber for all eleven
                        // request types.
                        return CallCoreRequestType.forNumber(number);
                    }
                };

        /**
         * Request type number held by each constant for its lifetime.
         */
        private final int value;

        /**
         * Only the declared request types, plus UNRECOGNIZED, can exist.
         */
        private CallCoreRequestType(int value) {
            this.value = value;
        }

        /**
         * Unique stateless verifier, guarded by its private constructor.
         */
        public static final class CallCoreRequestTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new CallCoreRequestTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // isInRange(10) is true and isInRange(11) is false.
                return CallCoreRequestType.forNumber(number) != null;
            }

            private CallCoreRequestTypeVerifier() {
            }
        }

        /**
         * Always returns the shared verifier.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return CallCoreRequestTypeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * @suppress
     * Proxy Type
     * </pre>
     * <p>
     * Protobuf enum {@code ProxyType}
     */
    public enum ProxyType
            implements Internal.EnumLite {
        /**
         * <code>PROXY_TYPE_UNKNOWN = 0;</code>
         */
        PROXY_TYPE_UNKNOWN(0),
        /**
         * <pre>
         *  HTTP proxy
         * </pre>
         *
         * <code>PROXY_TYPE_HTTP = 1;</code>
         */
        PROXY_TYPE_HTTP(1),
        /**
         * <pre>
         * HTTPS proxy
         * </pre>
         *
         * <code>PROXY_TYPE_HTTPS = 2;</code>
         */
        PROXY_TYPE_HTTPS(2),
        /**
         * Sentinel for proxy numbers outside 0 to 2; forNumber gives null for those instead of
         * this constant.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat 0, 1 and 2 as compile-time constants.
         */
        ;

        /**
         * <code>PROXY_TYPE_UNKNOWN = 0;</code>
         */
        public static final int PROXY_TYPE_UNKNOWN_VALUE = 0;
        /**
         * <pre>
         *  HTTP proxy
         * </pre>
         *
         * <code>PROXY_TYPE_HTTP = 1;</code>
         */
        public static final int PROXY_TYPE_HTTP_VALUE = 1;
        /**
         * <pre>
         * HTTPS proxy
         * </pre>
         *
         * <code>PROXY_TYPE_HTTPS = 2;</code>
         */
        public static final int PROXY_TYPE_HTTPS_VALUE = 2;


        /**
         * PROXY_TYPE_HTTPS.getNumber() returns 2 and PROXY_TYPE_HTTP returns 1.
         */
        @Override
        public final int getNumber() {
            // Checked first so -1 is never returned as a proxy type.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ProxyType valueOf(int value) {
            // Overloads the name-based valueOf(String) with a number lookup that returns null when
            // nothing matches.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ProxyType forNumber(int value) {
            // Maps 0, 1 and 2 to the unknown, HTTP and HTTPS constants; forNumber(0) gives
            // PROXY_TYPE_UNKNOWN, a declared constant distinct from UNRECOGNIZED.
            switch (value) {
                case 0:
                    return PROXY_TYPE_UNKNOWN;
                case 1:
                    return PROXY_TYPE_HTTP;
                case 2:
                    return PROXY_TYPE_HTTPS;
                default:
                    // Numbers outside 0 to 2 yield null, not PROXY_TYPE_UNKNOWN.
                    return null;
            }
        }

        /**
         * Returns the one shared map.
         */
        public static Internal.EnumLiteMap<ProxyType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless map created once at class initialisation.
         */
        private static final Internal.EnumLiteMap<
                ProxyType> internalValueMap =
                new Internal.EnumLiteMap<ProxyType>() {
                    @Override
                    public ProxyType findValueByNumber(int number) {
                        // Forwards so the map resolves exactly the numbers forNumber does.
                        return ProxyType.forNumber(number);
                    }
                };

        /**
         * Wire number held by each proxy constant.
         */
        private final int value;

        /**
         * Private enum constructor; each declared proxy type supplies its number.
         */
        private ProxyType(int value) {
            this.value = value;
        }

        /**
         * Single stateless verifier, made unique by the private constructor.
         */
        public static final class ProxyTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new ProxyTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // True for 0, 1 and 2; isInRange(3) is false.
                return ProxyType.forNumber(number) != null;
            }

            private ProxyTypeVerifier() {
            }
        }

        /**
         * Returns the shared verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return ProxyTypeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * Describes the timing type
     * </pre>
     * <p>
     * Protobuf enum {@code TimingType}
     */
    public enum TimingType
            implements Internal.EnumLite {
        /**
         * <code>TIMING_TYPE_CONTENT_TIME = 0;</code>
         */
        TIMING_TYPE_CONTENT_TIME(0),
        /**
         * <code>TIMING_TYPE_WALLCLOCK_TIME = 1;</code>
         */
        TIMING_TYPE_WALLCLOCK_TIME(1),
        /**
         * <code>TIMING_TYPE_RELATIVE_TIME = 2;</code>
         */
        TIMING_TYPE_RELATIVE_TIME(2),
        /**
         * <code>TIMING_TYPE_SEAMLESS = 3;</code>
         */
        TIMING_TYPE_SEAMLESS(3),
        /**
         * <code>TIMING_TYPE_SCHEDULED_ON_DEMAND = 4;</code>
         */
        TIMING_TYPE_SCHEDULED_ON_DEMAND(4),
        /**
         * <code>TIMING_TYPE_LIVE_EDGE = 5;</code>
         */
        TIMING_TYPE_LIVE_EDGE(5),
        /**
         * <code>TIMING_TYPE_CORE_INTERNAL_DEFAULT = 99;</code>
         */
        TIMING_TYPE_CORE_INTERNAL_DEFAULT(99),
        /**
         * Sentinel for timing numbers that forNumber does not resolve; it is never returned by
         * forNumber.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat the constructor arguments, including the 99 of the last
         * timing type, for use as case labels.
         */
        ;

        /**
         * <code>TIMING_TYPE_CONTENT_TIME = 0;</code>
         */
        public static final int TIMING_TYPE_CONTENT_TIME_VALUE =
                0;
        /**
         * <code>TIMING_TYPE_WALLCLOCK_TIME = 1;</code>
         */
        public static final int TIMING_TYPE_WALLCLOCK_TIME_VALUE = 1;
        /**
         * <code>TIMING_TYPE_RELATIVE_TIME = 2;</code>
         */
        public static final int TIMING_TYPE_RELATIVE_TIME_VALUE =
                2;
        /**
         * <code>TIMING_TYPE_SEAMLESS = 3;</code>
         */
        public static final int TIMING_TYPE_SEAMLESS_VALUE = 3;
        /**
         * <code>TIMING_TYPE_SCHEDULED_ON_DEMAND = 4;</code>
         */
        public static final int TIMING_TYPE_SCHEDULED_ON_DEMAND_VALUE = 4;
        /**
         * <code>TIMING_TYPE_LIVE_EDGE = 5;</code>
         */
        public static final int TIMING_TYPE_LIVE_EDGE_VALUE = 5;
        /**
         * <code>TIMING_TYPE_CORE_INTERNAL_DEFAULT = 99;</code>
         */
        public static final int TIMING_TYPE_CORE_INTERNAL_DEFAULT_VALUE =
                99;


        /**
         * TIMING_TYPE_LIVE_EDGE.getNumber() returns 5 and TIMING_TYPE_CORE_INTERNAL_DEFAULT
         * returns 99.
         */
        @Override
        public final int getNumber() {
            // The guard keeps -1 from being reported as a timing type.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TimingType valueOf(int value) {
            // Overloads the name-based valueOf(String) with a lookup by number that returns null
            // for numbers in the gap or beyond.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static TimingType forNumber(int value) {
            // Unlike the other enums here, the known numbers are not contiguous: 0 to 5, then 99.
            switch (value) {
                case 0:
                    return TIMING_TYPE_CONTENT_TIME;
                case 1:
                    return TIMING_TYPE_WALLCLOCK_TIME;
                case 2:
                    return TIMING_TYPE_RELATIVE_TIME;
                case 3:
                    return TIMING_TYPE_SEAMLESS;
                case 4:
                    return TIMING_TYPE_SCHEDULED_ON_DEMAND;
                case 5:
                    return TIMING_TYPE_LIVE_EDGE;
                case 99:
                    // Only 99 itself reaches this case; forNumber(6) through forNumber(98) fall to
                    // the default and return null.
                    return TIMING_TYPE_CORE_INTERNAL_DEFAULT;
                default:
                    // Catches the gap 6 to 98, anything above 99 and all negative numbers.
                    return null;
            }
        }

        /**
         * Returns the map built once for this enum.
         */
        public static Internal.EnumLiteMap<TimingType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless anonymous map created during class initialisation.
         */
        private static final Internal.EnumLiteMap<
                TimingType> internalValueMap =
                new Internal.EnumLiteMap<TimingType>() {
                    @Override
                    public TimingType findValueByNumber(int number) {
                        // Forwarding carries the gap over, so the map also returns null for 50 but
                        // resolves 99.
                        return TimingType.forNumber(number);
                    }
                };

        /**
         * The timing constant's wire number, including 99 for TIMING_TYPE_CORE_INTERNAL_DEFAULT.
         */
        private final int value;

        /**
         * Each declared timing type passes its number here; no other instances can be made.
         */
        private TimingType(int value) {
            this.value = value;
        }

        /**
         * Sole verifier for this enum, guarded by the private constructor.
         */
        public static final class TimingTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new TimingTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // isInRange(5) and isInRange(99) are true, while isInRange(50) is false because of
                // the gap.
                return TimingType.forNumber(number) != null;
            }

            private TimingTypeVerifier() {
            }
        }

        /**
         * Returns the shared verifier.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return TimingTypeVerifier.INSTANCE;
        }

    }

    /**
     * <pre>
     * Supported display object classes
     * </pre>
     * <p>
     * Protobuf enum {@code DisplayObjectClass}
     */
    public enum DisplayObjectClass
            implements Internal.EnumLite {
        /**
         * <code>DISPLAY_OBJECT_CLASS_FULL_SCREEN = 0;</code>
         */
        DISPLAY_OBJECT_CLASS_FULL_SCREEN(0),
        /**
         * <code>DISPLAY_OBJECT_CLASS_LARGE_PANEL = 1;</code>
         */
        DISPLAY_OBJECT_CLASS_LARGE_PANEL(1),
        /**
         * <code>DISPLAY_OBJECT_CLASS_SMALL_PANEL = 2;</code>
         */
        DISPLAY_OBJECT_CLASS_SMALL_PANEL(2),
        /**
         * <pre>
         * A thumbnail display object.
         * </pre>
         *
         * <code>DISPLAY_OBJECT_CLASS_THUMBNAIL = 3;</code>
         */
        DISPLAY_OBJECT_CLASS_THUMBNAIL(3),
        /**
         * Sentinel for display object class numbers outside 0 to 3; forNumber returns null for
         * those instead.
         */
        UNRECOGNIZED(-1),
        /**
         * The int constants below repeat 0 to 3 as compile-time constants for switch labels.
         */
        ;

        /**
         * <code>DISPLAY_OBJECT_CLASS_FULL_SCREEN = 0;</code>
         */
        public static final int DISPLAY_OBJECT_CLASS_FULL_SCREEN_VALUE =
                0;
        /**
         * <code>DISPLAY_OBJECT_CLASS_LARGE_PANEL = 1;</code>
         */
        public static final int DISPLAY_OBJECT_CLASS_LARGE_PANEL_VALUE = 1;
        /**
         * <code>DISPLAY_OBJECT_CLASS_SMALL_PANEL = 2;</code>
         */
        public static final int DISPLAY_OBJECT_CLASS_SMALL_PANEL_VALUE = 2;
        /**
         * <pre>
         * A thumbnail display object.
         * </pre>
         *
         * <code>DISPLAY_OBJECT_CLASS_THUMBNAIL = 3;</code>
         */
        public static final int DISPLAY_OBJECT_CLASS_THUMBNAIL_VALUE = 3;


        /**
         * DISPLAY_OBJECT_CLASS_THUMBNAIL.getNumber() returns 3 and
         * DISPLAY_OBJECT_CLASS_FULL_SCREEN returns 0.
         */
        @Override
        public final int getNumber() {
            // Checked first so -1 is never reported as a display object class.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DisplayObjectClass valueOf(int value) {
            // Overloads the name-based valueOf(String) with a lookup by number that returns null
            // on a miss.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static DisplayObjectClass forNumber(int value) {
            // Known numbers run from 0 to 3; forNumber(2) gives DISPLAY_OBJECT_CLASS_SMALL_PANEL.
            switch (value) {
                case 0:
                    return DISPLAY_OBJECT_CLASS_FULL_SCREEN;
                case 1:
                    return DISPLAY_OBJECT_CLASS_LARGE_PANEL;
                case 2:
                    return DISPLAY_OBJECT_CLASS_SMALL_PANEL;
                case 3:
                    return DISPLAY_OBJECT_CLASS_THUMBNAIL;
                default:
                    // Numbers from 4 upward and all negative numbers return null.
                    return null;
            }
        }

        /**
         * Returns the one map instance for this enum.
         */
        public static Internal.EnumLiteMap<DisplayObjectClass>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Built once at class initialisation and holds no state.
         */
        private static final Internal.EnumLiteMap<
                DisplayObjectClass> internalValueMap =
                new Internal.EnumLiteMap<DisplayObjectClass>() {
                    @Override
                    public DisplayObjectClass findValueByNumber(int number) {
                        // Forwards so the map agrees with forNumber on all four classes.
                        return DisplayObjectClass.forNumber(number);
                    }
                };

        /**
         * Wire number of the display object class, fixed at construction.
         */
        private final int value;

        /**
         * Only the declared classes and UNRECOGNIZED are ever constructed.
         */
        private DisplayObjectClass(int value) {
            this.value = value;
        }

        /**
         * Single stateless verifier, kept unique by its private constructor.
         */
        public static final class DisplayObjectClassVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new DisplayObjectClassVerifier();

            @Override
            public boolean isInRange(int number) {
                // True for 0 to 3; isInRange(4) is false.
                return DisplayObjectClass.forNumber(number) != null;
            }

            private DisplayObjectClassVerifier() {
            }
        }

        /**
         * Returns the shared verifier instance.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return DisplayObjectClassVerifier.INSTANCE;
        }

    }

}
