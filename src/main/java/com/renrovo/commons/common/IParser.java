package com.renrovo.commons.common;

/**
 * Turns text into a T.
 */
public interface IParser<T> {
    T parse(String content);
}
