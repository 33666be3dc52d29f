package com.renrovo.commons.reactive;

/**
 * Function deciding on one argument.
 */
public interface Predicate<T> extends Func<T, Boolean> {
}
