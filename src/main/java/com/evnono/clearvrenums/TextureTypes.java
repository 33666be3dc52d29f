package com.evnono.clearvrenums;

/**
 * <p>
 *     Integer enumeration of texture formats
 * </p>
 */
public enum TextureTypes
{
    /**
     * Zero is a real format (RGBA), not an unset marker.
     */
    RGBA(0),
    NV12(1);

    public final int value;

    TextureTypes(final int value) {
        this.value = value;
    }

    public final int getValue() { return this.value; }
}
