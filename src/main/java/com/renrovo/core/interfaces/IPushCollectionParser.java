package com.renrovo.core.interfaces;

import com.renrovo.commons.common.IParser;

/**
 * Parses the push engine's items of one class.
 */
public interface IPushCollectionParser<T> extends IParser<T> {
    Class<T> getContentClass();
}
