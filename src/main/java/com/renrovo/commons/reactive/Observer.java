package com.renrovo.commons.reactive;

/**
 * IObserver whose error and completion handlers do nothing unless overridden.
 */
public abstract class Observer<T> implements IObserver<T> {
    @Override
    public void onError(Exception e) { }

    @Override
    public void onCompleted() { }
}
