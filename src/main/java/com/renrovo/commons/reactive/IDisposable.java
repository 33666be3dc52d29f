package com.renrovo.commons.reactive;

/**
 * Something that holds a resource or a subscription and releases it on dispose.
 */
public interface IDisposable {
    void dispose();
}
