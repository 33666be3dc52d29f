package com.renrovo.commons.reactive;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each value it receives to the observers subscribed at that moment. After an error or the
 * completion it ends every subscriber and later subscribers get only that end.
 */
public class Subject<T> implements ISubject<T> {
    protected final CopyOnWriteArrayList<IObserver<T>> observers = new CopyOnWriteArrayList<IObserver<T>>();
    protected boolean completed;
    protected Exception error;

    @Override
    public IDisposable subscribe(final IObserver<T> observer) {
        synchronized (this) {
            if (!completed) {
                observers.add(observer);
                onSubscribed(observer);
                return new IDisposable() {
                    @Override
                    public void dispose() {
                        observers.remove(observer);
                    }
                };
            }
        }
        onSubscribed(observer);
        if (error != null) {
            observer.onError(error);
        } else {
            observer.onCompleted();
        }
        return new Disposable();
    }

    /** Hook for subjects that hand a new subscriber what they already hold. */
    protected void onSubscribed(IObserver<T> observer) { }

    @Override
    public void onNext(T value) {
        if (completed) {
            return;
        }
        for (IObserver<T> o : observers) {
            o.onNext(value);
        }
    }

    @Override
    public void onError(Exception e) {
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            error = e;
        }
        for (IObserver<T> o : observers) {
            o.onError(e);
        }
        observers.clear();
    }

    @Override
    public void onCompleted() {
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
        }
        for (IObserver<T> o : observers) {
            o.onCompleted();
        }
        observers.clear();
    }

    /** Drops the subscribers; the subject passes nothing on afterwards. */
    @Override
    public void dispose() {
        completed = true;
        observers.clear();
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }
}
