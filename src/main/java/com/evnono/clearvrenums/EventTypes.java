/*
 * Maps each event kind to a fixed lowercase string, readable through the public value field or
 * getValue.
 */
package com.evnono.clearvrenums;

/**
 * <p>
 *    Enumeration of a EventTypes
 * </p>
 */
public enum EventTypes {
    Unknown("unknown"),
    Vod("vod"),
    Live("live");

    public final String value;

    EventTypes(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
