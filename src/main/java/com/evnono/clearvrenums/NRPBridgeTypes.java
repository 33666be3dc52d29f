/*
 * Gives each bridge kind a fixed int code: Unknown is 0, UnityAndroid, UnityIOs and UnityPC take 1
 * to 3, and NativeAndroid and NativeIOs take 100 and 200.
 */
package com.evnono.clearvrenums;

/**
 * <p>
 *     Integer enumeration of NRPBridges.
 * </p>
 */
public enum NRPBridgeTypes
{
    Unknown             (0),
    UnityAndroid        (1),
    UnityIOs            (2),
    UnityPC             (3),
    NativeAndroid       (100),
    NativeIOs           (200);

    public final int value;

    NRPBridgeTypes(final int value) {
        this.value = value;
    }

    public final int getValue() { return this.value; }
}
