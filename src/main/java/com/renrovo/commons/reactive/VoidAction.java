package com.renrovo.commons.reactive;

/**
 * Action without arguments.
 */
public interface VoidAction {
    void invoke();
}
