package com.renrovo.commons.reactive;

/**
 * Source of values; subscribe returns the disposable that ends the subscription.
 */
public interface IObservable<T> {
    IDisposable subscribe(IObserver<T> observer);
}
