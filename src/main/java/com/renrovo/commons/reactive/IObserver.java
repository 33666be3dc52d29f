package com.renrovo.commons.reactive;

/**
 * Receives the values of an IObservable, then either an error or the completion.
 */
public interface IObserver<T> {
    void onNext(T value);

    void onError(Exception e);

    void onCompleted();
}
