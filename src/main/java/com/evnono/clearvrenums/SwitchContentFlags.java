package com.evnono.clearvrenums;

/**
 * <p>
 *     Flags that describe how a content switch needs to be initiated.
 * </p>
 */
public enum SwitchContentFlags {
    /**
     * <p>
     *     No flags are set.
     * </p>
     */
    None(0);

    /**
     * This field is public and not final, so any assignment alters the shared constant.
     */
    public long value;

    SwitchContentFlags(long value) {
        this.value = value;
    }

    /**
     * <p>
     *     Gets the internal value for this enum
     * </p>
     * @return Internal value for this enum as a long
     */
    public long getValue() {
        return this.value;
    }
}
