/*
 * Pairs each mesh kind with the renderer plugin's MeshTypes value. From the kind it derives
 * whether the mesh surrounds the viewer and which interaction mode fits. getClearVRMeshType turns
 * a raw plugin integer back into a kind.
 */
package com.evnono.clearvrenums;

import com.evnono.clearvrnativerendererplugin.enums.MeshTypes;

/**
 * <p>
 *     The kind of mesh the content is rendered on.
 * </p>
 */
public enum ClearVRMeshTypes {
    Unknown(MeshTypes.MeshTypeUnknown),
    Cubemap(MeshTypes.MeshTypeCubemap),
    Planar(MeshTypes.MeshTypePlanar),
    Cubemap180(MeshTypes.MeshTypeCubemap180),
    ERP(MeshTypes.MeshTypeERP),
    ERP180(MeshTypes.MeshTypeERP180),
    Rectilinear(MeshTypes.MeshTypeRectilinear),
    FishEye(MeshTypes.MeshTypeFishEye);

    /**
     * The plugin constant paired with this kind; getClearVRMeshType compares its getValue against
     * the raw integer.
     */
    private final MeshTypes meshType;

    ClearVRMeshTypes(MeshTypes meshType) {
        this.meshType = meshType;
    }

    /**
     * Cubemap, equirectangular and fish-eye meshes surround the viewer; planar and rectilinear
     * meshes are flat.
     */
    public boolean getIsOmnidirectional() {
        switch (this) {
            case Cubemap:
            case Cubemap180:
            case ERP:
            case ERP180:
            case FishEye:
                return true;
            default:
                return false;
        }
    }

    /**
     * Omnidirectional kinds return first, so only Planar, Rectilinear and Unknown reach the
     * switch; Unknown maps to InteractionModes.Unknown.
     */
    public InteractionModes getAsInteractionMode() {
        if (getIsOmnidirectional()) {
            return InteractionModes.OmniDirectional;
        }
        switch (this) {
            case Planar:
                return InteractionModes.Planar;
            case Rectilinear:
                return InteractionModes.Rectilinear;
            default:
                return InteractionModes.Unknown;
        }
    }

    /**
     * Scans values() in declaration order; an integer that matches no kind's plugin value yields
     * Unknown rather than null.
     */
    public static ClearVRMeshTypes getClearVRMeshType(int meshTypeValue) {
        for (ClearVRMeshTypes clearVRMeshType : values()) {
            if (clearVRMeshType.meshType.getValue() == meshTypeValue) {
                return clearVRMeshType;
            }
        }
        return Unknown;
    }
}
