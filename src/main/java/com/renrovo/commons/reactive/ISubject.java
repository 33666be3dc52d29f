package com.renrovo.commons.reactive;

/**
 * Both observer and observable: what it receives it passes on to its subscribers.
 */
public interface ISubject<T> extends IObservable<T>, IObserver<T>, IDisposable {
}
