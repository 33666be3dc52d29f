/*
 * Names the four mesh description kinds, each carrying a fixed int code from 0 to 3.
 */
package com.evnono.clearvrnativerendererplugin.enums;

public enum MeshDescriptionTypes {
    Unknown(0),
    Create(1),
    Updated(2),
    Changed(3);

    public final int value;
    private MeshDescriptionTypes(final int _value) {
        value = _value;
    }
    public int getValue() { return value; }
}
