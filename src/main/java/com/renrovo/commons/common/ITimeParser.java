package com.renrovo.commons.common;

/**
 * Reads a time literal as milliseconds; null when the literal is not a time.
 */
public interface ITimeParser {
    Integer parseTime(String literal, boolean allowNegative);
}
