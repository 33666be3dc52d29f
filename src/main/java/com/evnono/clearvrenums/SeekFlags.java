package com.evnono.clearvrenums;

/**
 * <p>
 *     Deprecated
 * </p>
 * <p>
 *  Describes flags which can be used when performing a seek or switch operation.
 *  They can allow fine-grained control over the seek behaviour.
 *  </p>
 */
@Deprecated
public enum SeekFlags {
    /**
     * The values are powers of two from 4 upward, so they could be combined as bit flags. None is
     * 0.
     */
    @Deprecated None(0),
    @Deprecated LiveEdge(4),
    @Deprecated WallclockTime(8),
    @Deprecated RelativeTime(16),
    @Deprecated Seamless(32);

    /**
     * This field is public and not final, so writing to it changes the value for every user of the
     * constant.
     */
    public long value;

    SeekFlags(long value) {
        this.value = value;
    }
}
