/*
 * Declares a two-argument function that returns a TR result.
 */
package com.renrovo.commons.reactive;

public interface Func2<T1,T2,TR> {
    TR invoke(T1 p1, T2 p2);
}
