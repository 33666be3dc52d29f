package com.evnono.clearvrenums;

/**
 * <p>
 *      Integer based enumeration of NRP color spaces
 * </p>
 */
public enum NRPColorSpaces
{
    /**
     * Zero marks a color space that has not been set, as opposed to a valid one.
     */
    Uninitialized (0),
    Gamma (1),
    Linear (2);

    public final int value;

    NRPColorSpaces(final int value) {
        this.value = value;
    }

    public final int getValue() { return this.value; }
}
