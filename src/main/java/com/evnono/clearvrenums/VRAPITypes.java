/*
 * Gives each VR API kind a fixed int code: 0 for Unknown, and 1 and 2 otherwise.
 */
package com.evnono.clearvrenums;

/**
 * <p>
 *     Integer enumeration of VRAPITypes.
 * </p>
 */
public enum VRAPITypes
{
    Unknown     (0),
    OculusVR    (1),
    OpenVR      (2);

    public final int value;

    VRAPITypes(final int value) {
        this.value = value;
    }

    public final int getValue() { return this.value; }
}
