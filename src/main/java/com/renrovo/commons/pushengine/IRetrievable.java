package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.Exceptional;

/**
 * Gets the item of a version (a path, a progressive number...).
 */
public interface IRetrievable<T> {
    Exceptional<T> retrieve(String version);
}
