/*
 * Builds Observable instances from sources, iterables, single values, number ranges and timers.
 * Each factory except the two from overloads wraps an anonymous IObservable whose subscribe does
 * the work for one subscriber, so every subscription gets its own run. fromIt pushes synchronously
 * inside subscribe, while yield, range and interval hand a Runnable to the given IScheduler and
 * return the disposable it gives back. Completion follows the last item in fromIt, yield and
 * range; interval only ever emits ticks.
 */
package com.renrovo.commons.reactive;

import com.renrovo.commons.common.INotifyPropertyChanged;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Factories of Observables.
 */
public final class Observables {
    private Observables() { }

    public static <T> Observable<T> from(IObservable<T> source) {
        // An Observable is returned as it is, so wrapping twice adds no layer.
        if (source instanceof Observable) {
            return (Observable<T>) source;
        }
        return new Observable<T>(source);
    }

    /** The names of the properties the object reports as changed. */
    public static Observable<String> from(INotifyPropertyChanged source) {
        return from(source.onPropertyChanged());
    }

    /** Hides the subject behind a plain observable, so callers can only subscribe. */
    public static <T> Observable<T> asObservable(final IObservable<T> subject) {
        // The anonymous wrapper forwards only subscribe, so the result cannot be cast back to the
        // subject, and from will not unwrap it either.
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(IObserver<T> observer) {
                return subject.subscribe(observer);
            }
        });
    }

    /** The items of the iterable, then the completion, on the subscriber's thread. */
    public static <T> Observable<T> fromIt(final Iterable<T> items) {
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(IObserver<T> observer) {
                // Errors thrown by the iterator or by the observer's onNext both end in onError
                // and skip onCompleted; either way the subscription is over before subscribe
                // returns.
                try {
                    for (T item : items) {
                        observer.onNext(item);
                    }
                } catch (Exception e) {
                    observer.onError(e);
                    return new Disposable();
                }
                observer.onCompleted();
                return new Disposable();
            }
        });
    }

    /** One value, then the completion, on the scheduler. */
    public static <T> Observable<T> yield(final T value, final IScheduler scheduler) {
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                return scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        observer.onNext(value);
                        observer.onCompleted();
                    }
                });
            }
        });
    }

    /** The numbers start .. start + count - 1, then the completion, on the scheduler. */
    public static Observable<Long> range(final long start, final long count, final IScheduler scheduler) {
        return new Observable<Long>(new IObservable<Long>() {
            @Override
            public IDisposable subscribe(final IObserver<Long> observer) {
                return scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // Example: start 5, count 3 yields 5, 6, 7; a count of 0 or less yields
                        // only the completion.
                        for (long i = start; i < start + count; i++) {
                            observer.onNext(i);
                        }
                        observer.onCompleted();
                    }
                });
            }
        });
    }

    /** A tick (0, 1, 2, ...) at once and then every period. */
    public static Observable<Long> every(long period, TimeUnit unit, IScheduler scheduler) {
        return interval(0, period, unit, scheduler);
    }

    /** A tick (0, 1, 2, ...) after initialDelay and then every period. */
    public static Observable<Long> interval(final long initialDelay, final long period, final TimeUnit unit, final IScheduler scheduler) {
        return new Observable<Long>(new IObservable<Long>() {
            @Override
            public IDisposable subscribe(final IObserver<Long> observer) {
                // The counter lives per subscription, so each subscriber's ticks start at 0.
                final AtomicLong tick = new AtomicLong();
                return scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        observer.onNext(tick.getAndIncrement());
                    }
                }, initialDelay, period, unit);
            }
        });
    }
}
