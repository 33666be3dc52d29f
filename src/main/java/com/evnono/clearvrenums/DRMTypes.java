/*
 * Pairs each DRM scheme with a UUID and a mimetype, and converts it to and from the Core protobuf
 * DRMType enum. Only Widevine has its own UUID and the "video/mp4" mimetype. The other six
 * constants share one UUID value and an empty mimetype, so UUID lookups cannot tell them apart.
 * getUUIDAsString feeds isEqual, which lets callers match a scheme against a UUID string.
 */
package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

import java.util.UUID;

public enum DRMTypes {
    Unspecified (
        new UUID(0L,0L),
        ""
    ),
    TBD (
        new UUID(0L,0L),
        ""
    ),
    None(
        new UUID(0L,0L),
        ""
    ),
    HLSAES128 (
        new UUID(0L,0L),
        ""),
    HLSSampleAES (
        new UUID(0L,0L),
        ""
    ),
    PlayReady (
        new UUID(0L,0L),
        ""
    ),
    Widevine (
        new UUID(-1301668207276963122L,-6645017420763422227L),
        "video/mp4"
    );

    public final UUID uuid;
    public final String mimetype;

    DRMTypes(UUID uuid, String mimetype) {
        this.uuid = uuid;
        this.mimetype = mimetype;
    }

    /**
     * Switching on a null argument throws NullPointerException. UNRECOGNIZED, which protobuf uses
     * for wire numbers outside the enum, folds into Unspecified together with
     * DRM_TYPE_UNSPECIFIED. The default throws for any Core constant not listed here.
     */
    public static DRMTypes fromCoreDRMType(Core.DRMType coreDRMType) {
        switch (coreDRMType) {
            case DRM_TYPE_TBD:
                return TBD;
            case DRM_TYPE_NONE:
                return None;
            case DRM_TYPE_HLS_AES_128:
                return HLSAES128;
            case DRM_TYPE_HLS_SAMPLE_AES:
                return HLSSampleAES;
            case DRM_TYPE_PLAYREADY:
                return PlayReady;
            case DRM_TYPE_WIDEVINE:
                return Widevine;
            case DRM_TYPE_UNSPECIFIED:
            case UNRECOGNIZED:
                return Unspecified;
            default:
                throw new RuntimeException("[ClearVR] Core Protobuf DRMType cannot be converted to mediaflow equivalent. Please report this crash to Evnono.");
        }
    }

    public Core.DRMType getAsCoreDRMType() {
        switch (this) {
            case Unspecified:
                return Core.DRMType.DRM_TYPE_UNSPECIFIED;
            case TBD:
                return Core.DRMType.DRM_TYPE_TBD;
            case None:
                return Core.DRMType.DRM_TYPE_NONE;
            case HLSAES128:
                return Core.DRMType.DRM_TYPE_HLS_AES_128;
            case HLSSampleAES:
                return Core.DRMType.DRM_TYPE_HLS_SAMPLE_AES;
            case PlayReady:
                return Core.DRMType.DRM_TYPE_PLAYREADY;
            case Widevine:
                return Core.DRMType.DRM_TYPE_WIDEVINE;
        }
        // Every constant has a case above, so this throw is reached only if a constant is added
        // without one.
        throw new RuntimeException("[ClearVR] DRMType cannot be converted to Core Protobuf equivalent. Please report this crash to Evnono.");
    }


    public String getMimetype() {
        return this.mimetype;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    /**
     * <p>
     *     Returns the UUID for the DRM Type as a string
     * </p>
     * @return A UUID as a String repesentation
     */
    public String getUUIDAsString() {
        return this.uuid.toString();
    }

    /**
     * <p>
     *     Compares a DRMType to the given String UUID. Returns true when the UUIDs match.
     * </p>
     * @param uuid the String UUID to compare to
     * @return true if the UUIDs match, otherwise false
     */
    public boolean isEqual(String uuid) {
        // Matches against the string form from UUID.toString, which is lowercase, so the
        // comparison is case-sensitive; null or uppercase input returns false.
        return this.getUUIDAsString().equals(uuid);
    }

    @Override
    public String toString() {
        // For example, Widevine prints as Widevine, DRM mimetype: 'video/mp4'.
        return String.format("%s, DRM mimetype: '%s'", this.name(), this.mimetype);
    }


}
