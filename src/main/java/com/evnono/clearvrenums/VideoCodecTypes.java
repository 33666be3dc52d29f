package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

public enum VideoCodecTypes {

    /**
     * <p>
     *     Unspecified codec type.
     * </p>
     */
    Unspecified (0),

    /**
     * <p>
     *     H264 codec
     * </p>
     */
    H264 (1),

    /**
     * <p>
     *     H265 codec
     * </p>
     */
    H265 (2);

    public final int value;

    VideoCodecTypes(int i) {
        this.value = i;
    }

    /**
     * <p>
     *     Returns the VideoCodecTypes enumeration that corresponds to the given Core.VideoCodecType.
     * </p>
     * @param coreCodecType The given codec type in Core format
     * @return The VideoCodecTypes enumeration that corresponds to the given Core.VideoCodecType
     */
    public static VideoCodecTypes fromCoreVideoCodecType(Core.VideoCodecType coreCodecType) {
        // A null argument throws NullPointerException. Any other Core value, including
        // UNRECOGNIZED, throws a RuntimeException instead of falling back to Unspecified.
        switch (coreCodecType) {
            case VIDEO_CODEC_TYPE_UNSPECIFIED:
                return Unspecified;
            case VIDEO_CODEC_TYPE_H264:
                return H264;
            case VIDEO_CODEC_TYPE_H265:
                return H265;
            default:
                throw new RuntimeException("[ClearVR] Core Protobuf VideoCodecTypes cannot be converted to internal equivalent. Please report this crash to Evnono.");
        }
    }

    /**
     * <p>
     *     Compares the given codecTypeValue to the internal codecTypeValue of this codec type.
     * </p>
     * @param codecTypeValue
     * @return True when codecTypeValue matches, otherwise false.
     */
    public boolean compare( int codecTypeValue ) {
        // This matches on the internal number: 0 is Unspecified, 1 is H264 and 2 is H265.
        return this.value == codecTypeValue;
    }

    /**
     * <p>
     *     Converts the internal enum to the corresponding enum that is used in the Core Protobuf format.
     * </p>
     * @return The corresponding enum that is used in the Core Protobuf format.
     */
    public Core.VideoCodecType getAsCoreVideoCodecType() {
        // Every constant has a case, so the default is reached only if a new constant is added
        // without a mapping.
        switch (this) {
            case Unspecified:
                return Core.VideoCodecType.VIDEO_CODEC_TYPE_UNSPECIFIED;
            case H264:
                return Core.VideoCodecType.VIDEO_CODEC_TYPE_H264;
            case H265:
                return Core.VideoCodecType.VIDEO_CODEC_TYPE_H265;
            default:
                throw new RuntimeException("[ClearVR]  VideoCodecTypes cannot be converted to Core Protobuf equivalent. Please report this crash to Evnono.");
        }
    }

    /**
     * <p>
     *     Returns the internal value for this enum.
     * </p>
     * @return Internal value for this enum
     */
    public int getValue() {
        return this.value;
    }
}
