/*
 * Gives each texture blit mode a fixed int code from 0 (Unknown) to 5, read through value or
 * getValue.
 */
package com.evnono.clearvrenums;

public enum NRPTextureBlitModes
{
    Unknown (0),
    Default (1),
    UVShufflingZeroCopy (2),
    UVShufflingCopy (3),
    OVROverlayCopy (4),
    OVROverlayZeroCopy (5);

    public final int value;

    NRPTextureBlitModes(final int value) {
        this.value = value;
    }

    public final int getValue() { return this.value; }
}
