package com.evnono.clearvrenums;

/**
 * <p>
 *     Flags that can be combined when preparing content.
 * </p>
 */
public enum InitializeFlags {
    None(0),
    NoCachePrewarming(1);

    private final long value;

    InitializeFlags(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
