package com.renrovo.commons.reactive;

/**
 * Action taking one argument.
 */
public interface Action<T> {
    void invoke(T obj);
}
