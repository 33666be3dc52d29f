/*
 * Holds either a value or the exception that prevented it. hasValue looks only at the exception,
 * so right(null) still counts as having a value. value and getValue are identical getters, and so
 * are exception and getException.
 */
package com.renrovo.commons.common;

/**
 * Either a value (right) or the exception that kept it from being had (wrong).
 */
public class Exceptional<T> {
    private final T value;
    private final Exception exception;

    private Exceptional(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Exceptional<T> right(T value) {
        return new Exceptional<T>(value, null);
    }

    public static <T> Exceptional<T> wrong(Exception exception) {
        return new Exceptional<T>(null, exception);
    }

    public boolean hasValue() {
        return exception == null;
    }

    public T value() {
        return value;
    }

    public T getValue() {
        return value;
    }

    public Exception getException() {
        return exception;
    }

    public Exception exception() {
        return exception;
    }
}
