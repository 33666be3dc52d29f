/*
 * Names mesh projection kinds with fixed int codes from 0 to 7; the value field and getValue
 * expose the same code.
 */
package com.evnono.clearvrnativerendererplugin.enums;

public enum MeshTypes {
    MeshTypeUnknown(0),
    MeshTypeCubemap(1),
    MeshTypePlanar(2),
    MeshTypeCubemap180(3), // Only front-facing subfaces (180 degrees)
    MeshTypeERP(4),
    MeshTypeERP180(5),
    MeshTypeRectilinear(6),
    MeshTypeFishEye(7);

    public final int value;
    private MeshTypes(final int _value) {
        value = _value;
    }
    public int getValue() { return value; }
}
