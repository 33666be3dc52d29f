package com.renrovo.commons.reactive;

/**
 * Function taking one argument and returning a result of type TR.
 */
public interface Func<T, TR> {
    TR invoke(T p);
}
