package com.renrovo.commons.common;

/** @brief Definition of common logging levels */
public enum LoggingLevel {
    /** No logging */
    NONE(0),
    /** Standard logging */
    STANDARD(1),
    /** Detailed logging */
    DETAILED(2),
    /** Verbose logging - more logging than Detailed */
    VERBOSE(3),
    /** Debug logging - maximum available logging */
    DEBUG(4);

    /**
     * Numeric rank from 0 (NONE) to 4 (DEBUG); a higher value means more output, so levels compare
     * by number.
     */
    private final int value;

    private LoggingLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
