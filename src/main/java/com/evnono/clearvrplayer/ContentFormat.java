/*
 * Lists the supported content layouts, each carrying an int code, and converts between them, the
 * core's projection types, raw int codes and the renderer's mesh types. fromCoreProjectionType and
 * getAsCoreProjectionType are inverses for the nine formats the core knows. For example,
 * StereoscopicERP360TB goes to ERP360_STEREO_TOP_BOTTOM and comes back as StereoscopicERP360TB.
 * The four generic 180/360 formats and Planar have no core counterpart and become UNRECOGNIZED.
 */
package com.evnono.clearvrplayer;

import android.util.Log;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrnativerendererplugin.enums.MeshTypes;

/**
 * Codes are not contiguous: nothing uses 3 through 6. Every code is unique, so a lookup by code
 * matches at most one constant.
 */
public enum ContentFormat {
    Unknown(0),
    Monoscopic180(1),
    MonoscopicERP180(2),
    Monoscopic360(7),
    MonoscopicERP360(8),
    Stereoscopic180(9),
    StereoscopicERP180SBS(10),
    Stereoscopic360(11),
    StereoscopicERP360TB(12),
    Planar(13),
    MonoscopicRectilinear(14),
    StereoscopicRectilinearTB(15),
    MonoscopicFishEye(16),
    StereoscopicFishEyeSBS(17),
    StereoscopicRectilinearSBS(18);

    /**
     * The int code passed to the constructor, read by compare, getContentFormat and getValue.
     */
    public final int value;
    private final static String TAG = "ContentFormat";

    ContentFormat(int val) {
        value = val;
    }

    /**
     * Only the nine listed projection types map to a format; UNRECOGNIZED and anything else give
     * Unknown. A null argument makes the switch throw NullPointerException.
     */
    public static ContentFormat fromCoreProjectionType(Core.ProjectionType _type) {
        switch (_type) {
            case RECTILINEAR_MONO:
                return MonoscopicRectilinear;
            case RECTILINEAR_STEREO_TOP_BOTTOM:
                return StereoscopicRectilinearTB;
            case RECTILINEAR_STEREO_SIDE_BY_SIDE:
                return StereoscopicRectilinearSBS;
            case ERP360_MONO:
                return MonoscopicERP360;
            case ERP360_STEREO_TOP_BOTTOM:
                return StereoscopicERP360TB;
            case ERP180_MONO:
                return MonoscopicERP180;
            case ERP180_STEREO_SIDE_BY_SIDE:
                return StereoscopicERP180SBS;
            case FISHEYE_MONO:
                return MonoscopicFishEye;
            case FISHEYE_STEREO_SIDE_BY_SIDE:
                return StereoscopicFishEyeSBS;
            case UNRECOGNIZED:
                return Unknown;
            default:
                return Unknown;
        }
    }
    /**
     * Scans the constants in declaration order and returns the one whose code equals _fmt. An
     * unused code such as 5, or a negative one, falls through to Unknown.
     */
    public static ContentFormat getContentFormat(int _fmt) {
        for (ContentFormat fmt : ContentFormat.values())
            if (fmt.compare(_fmt))
                return fmt;
        return Unknown;
    }

    public boolean compare(int _fmt) {
        return this.value == _fmt;
    }

    /**
     * The four generic formats and Planar break out of the switch and reach the UNRECOGNIZED
     * return below without logging. The warning in default is logged only for a constant not named
     * among these cases; all fifteen current constants are named.
     */
    public Core.ProjectionType getAsCoreProjectionType() {
        switch (this) {
            case Monoscopic180:
                break;
            case Monoscopic360:
                break;
            case Stereoscopic180:
                break;
            case Stereoscopic360:
                break;
            case Unknown:
                return Core.ProjectionType.UNRECOGNIZED;
            case MonoscopicRectilinear:
                return Core.ProjectionType.RECTILINEAR_MONO;
            case StereoscopicRectilinearTB:
                return Core.ProjectionType.RECTILINEAR_STEREO_TOP_BOTTOM;
            case StereoscopicRectilinearSBS:
                return Core.ProjectionType.RECTILINEAR_STEREO_SIDE_BY_SIDE;
            case MonoscopicERP360:
                return Core.ProjectionType.ERP360_MONO;
            case MonoscopicERP180:
                return Core.ProjectionType.ERP180_MONO;
            case StereoscopicERP180SBS:
                return Core.ProjectionType.ERP180_STEREO_SIDE_BY_SIDE;
            case StereoscopicERP360TB:
                return Core.ProjectionType.ERP360_STEREO_TOP_BOTTOM;
            case MonoscopicFishEye:
                return Core.ProjectionType.FISHEYE_MONO;
            case StereoscopicFishEyeSBS:
                return Core.ProjectionType.FISHEYE_STEREO_SIDE_BY_SIDE;
            case Planar:
                break;
            default:
                Log.w(TAG,String.format("[ClearVR] Unable to convert content format %s into appropriate Core.ProjectionType. Not implemented. please report this issue to Evnono.", this));
        }
        return Core.ProjectionType.UNRECOGNIZED;
    }

    /**
     * Stereo layouts share the mesh of their mono counterpart, and only the frame packing differs.
     * For example, StereoscopicERP180SBS and MonoscopicERP180 both give MeshTypeERP180. The four
     * generic formats and Unknown give MeshTypeUnknown.
     */
    public MeshTypes getAsMeshType() {
        switch (this) {
            case MonoscopicERP180:
                return MeshTypes.MeshTypeERP180;
            case MonoscopicERP360:
                return MeshTypes.MeshTypeERP;
            case MonoscopicFishEye:
                return MeshTypes.MeshTypeFishEye;
            case MonoscopicRectilinear:
                return MeshTypes.MeshTypeRectilinear;
            case Planar:
                return MeshTypes.MeshTypePlanar;
            case Monoscopic180:
                return MeshTypes.MeshTypeUnknown;
            case Monoscopic360:
                return MeshTypes.MeshTypeUnknown;
            case Stereoscopic180:
                return MeshTypes.MeshTypeUnknown;
            case Stereoscopic360:
                return MeshTypes.MeshTypeUnknown;
            case Unknown:
                return MeshTypes.MeshTypeUnknown;
            case StereoscopicERP180SBS:
                return MeshTypes.MeshTypeERP180;
            case StereoscopicERP360TB:
                return MeshTypes.MeshTypeERP;
            case StereoscopicRectilinearTB:
                return MeshTypes.MeshTypeRectilinear;
            case StereoscopicRectilinearSBS:
                return MeshTypes.MeshTypeRectilinear;
            case StereoscopicFishEyeSBS:
                return MeshTypes.MeshTypeFishEye;
        }
        // Reached only for a constant not handled in the switch above; every one of the fifteen
        // current constants returns inside it.
        Log.w(TAG,String.format("[ClearVR] Unable to interpret content format %s as MeshType. Not implemented, assuming Rectilinear. "+   "Please report this issue to Evnono.", this));
        return MeshTypes.MeshTypeRectilinear;
    }

    /**
     * True for fourteen of the fifteen constants, Unknown included. Planar is the only one that
     * returns false.
     */
    public boolean getIsSupported() {
        return this == Monoscopic180
                || this == Monoscopic360
                || this == Stereoscopic180
                || this == Stereoscopic360
                || this == Unknown
                || this == MonoscopicERP180
                || this == MonoscopicERP360
                || this == StereoscopicERP180SBS
                || this == StereoscopicERP360TB
                || this == MonoscopicFishEye
                || this == StereoscopicFishEyeSBS
                || this == MonoscopicRectilinear
                || this == StereoscopicRectilinearTB
                || this == StereoscopicRectilinearSBS;
    }

    /**
     * Returns the same code as the public value field.
     */
    public int getValue() { return value; }
}
