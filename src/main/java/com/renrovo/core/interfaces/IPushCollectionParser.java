package com.renrovo.core.interfaces;

/**
 * Parses the push engine's items of one class.
 */
public interface IPushCollectionParser {
    Class<?> getContentClass();

    Object parse(String content);
}
