/*
 * Chains reactive operators over an IObservable. Each operator captures the current Observable as
 * self and returns a new one whose subscribe builds a fresh observer for that subscription and
 * subscribes it to self. So nothing runs until the last Observable of a chain is subscribed, and
 * each subscription has its own operator state. Relay forwards onError and onCompleted unchanged,
 * so an operator overrides only what it changes. multicast and ReplayObservable instead share one
 * subscription to the source among many observers.
 */
package com.renrovo.commons.reactive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fluent operators over an IObservable. Each operator returns a new Observable that subscribes to
 * its source when it is subscribed itself.
 */
public class Observable<T> implements IObservable<T> {
    /**
     * Null when the protected constructor is used; such subclasses must override subscribe, as
     * ConnectableObservable and ReplayObservable do, because the base subscribe delegates to this
     * field.
     */
    protected final IObservable<T> source;

    public Observable(IObservable<T> source) {
        this.source = source;
    }

    protected Observable() {
        this.source = null;
    }

    @Override
    public IDisposable subscribe(IObserver<T> observer) {
        return source.subscribe(observer);
    }

    /** Subscribes each observer of the list. */
    public IDisposable subscribe(List<? extends IObserver<T>> observers) {
        // Each subscription is added to one composite returned to the caller; an empty list gives
        // a composite holding nothing.
        CompositeDisposable all = new CompositeDisposable();
        for (IObserver<T> o : observers) {
            all.add(subscribe(o));
        }
        return all;
    }

    /** Observer that forwards the end of the source and lets the operator handle its values. */
    abstract static class Relay<A, B> implements IObserver<A> {
        /**
         * The observer of the operator's output, which receives the forwarded error and
         * completion.
         */
        final IObserver<B> downstream;

        Relay(IObserver<B> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Exception e) {
            downstream.onError(e);
        }

        @Override
        public void onCompleted() {
            downstream.onCompleted();
        }
    }

    public Observable<T> where(final Func<? super T, Boolean> predicate) {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                return self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onNext(T value) {
                        Boolean ok;
                        // A throwing predicate is reported as onError and that value is dropped;
                        // the source subscription is not ended, so later values keep arriving.
                        try {
                            ok = predicate.invoke(value);
                        } catch (Exception e) {
                            observer.onError(e);
                            return;
                        }
                        // A null result from the predicate drops the value just like false.
                        if (ok != null && ok) {
                            observer.onNext(value);
                        }
                    }
                });
            }
        });
    }

    public <R> Observable<R> select(final Func<? super T, R> selector) {
        final Observable<T> self = this;
        return new Observable<R>(new IObservable<R>() {
            @Override
            public IDisposable subscribe(final IObserver<R> observer) {
                return self.subscribe(new Relay<T, R>(observer) {
                    @Override
                    public void onNext(T value) {
                        R r;
                        // A throwing selector is reported as onError, the value is dropped and the
                        // subscription stays open; a null result is passed on as a value.
                        try {
                            r = selector.invoke(value);
                        } catch (Exception e) {
                            observer.onError(e);
                            return;
                        }
                        observer.onNext(r);
                    }
                });
            }
        });
    }

    /** Subscribes to the observable that the selector returns for each value and merges them. */
    public <R> Observable<R> selectMany(final Func<? super T, ? extends IObservable<R>> selector) {
        final Observable<T> self = this;
        return new Observable<R>(new IObservable<R>() {
            @Override
            public IDisposable subscribe(final IObserver<R> observer) {
                final CompositeDisposable inner = new CompositeDisposable();
                // Counts the sources still running: 1 for the outer source plus one per inner
                // observable. For example, two outer values take it from 1 to 3; both inner
                // completions bring it to 1, and the outer completion brings it to 0, which
                // completes the result.
                final AtomicInteger active = new AtomicInteger(1);
                final IObserver<R> innerObserver = new IObserver<R>() {
                    @Override
                    public void onNext(R value) {
                        observer.onNext(value);
                    }

                    @Override
                    public void onError(Exception e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        if (active.decrementAndGet() == 0) {
                            observer.onCompleted();
                        }
                    }
                };
                // The outer subscription goes into the same composite as every inner one, so
                // disposing the returned value ends all of them.
                inner.add(self.subscribe(new IObserver<T>() {
                    @Override
                    public void onNext(T value) {
                        active.incrementAndGet();
                        inner.add(selector.invoke(value).subscribe(innerObserver));
                    }

                    @Override
                    public void onError(Exception e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        // The outer completion goes through the shared counter, so it completes
                        // downstream only once the inner observables are done.
                        innerObserver.onCompleted();
                    }
                }));
                return inner;
            }
        });
    }

    /** Delivers values, errors and the completion on the scheduler. */
    public Observable<T> observeOn(final IScheduler scheduler) {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                // Checked inside each queued task, so deliveries still waiting on the scheduler
                // when the subscription is disposed are dropped rather than sent.
                final AtomicBoolean disposed = new AtomicBoolean();
                final IDisposable upstream = self.subscribe(new IObserver<T>() {
                    @Override
                    public void onNext(final T value) {
                        // Every event is scheduled as its own task, so the order between
                        // deliveries is whatever the scheduler gives its separate tasks.
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                if (!disposed.get()) {
                                    observer.onNext(value);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final Exception e) {
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                if (!disposed.get()) {
                                    observer.onError(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                if (!disposed.get()) {
                                    observer.onCompleted();
                                }
                            }
                        });
                    }
                });
                return new IDisposable() {
                    @Override
                    public void dispose() {
                        // The flag is set before the source is left, so tasks that run afterwards
                        // see it and deliver nothing.
                        disposed.set(true);
                        upstream.dispose();
                    }
                };
            }
        });
    }

    /** The first count values, then the completion. */
    public Observable<T> take(final int count) {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                // Counts the values still allowed; it is decremented before each delivery.
                final AtomicInteger left = new AtomicInteger(count);
                // Lets the observer's callbacks reach the source subscription, which is stored
                // only after subscribe returns.
                final IDisposable[] up = new IDisposable[1];
                // A count of zero or less completes at once and never subscribes to the source.
                final AtomicBoolean done = new AtomicBoolean(count <= 0);
                if (done.get()) {
                    observer.onCompleted();
                    return new Disposable();
                }
                up[0] = self.subscribe(new IObserver<T>() {
                    @Override
                    public void onNext(T value) {
                        if (done.get()) {
                            return;
                        }
                        // With count 2, the first value leaves l at 1 and is passed on; the second
                        // leaves it at 0, is passed on, then the result completes and the source
                        // is left.
                        int l = left.decrementAndGet();
                        observer.onNext(value);
                        if (l <= 0 && done.compareAndSet(false, true)) {
                            observer.onCompleted();
                            // The source subscription is null if the source reaches the limit
                            // while still inside subscribe; the check after subscribe handles that
                            // case.
                            if (up[0] != null) {
                                up[0].dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // getAndSet lets only one terminal event through, whether it comes from
                        // the limit, an error or the source's completion.
                        if (!done.getAndSet(true)) {
                            observer.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (!done.getAndSet(true)) {
                            observer.onCompleted();
                        }
                    }
                });
                // Leaves the source if it finished or reached the limit during subscribe, before
                // its disposable was stored.
                if (done.get()) {
                    up[0].dispose();
                }
                return up[0];
            }
        });
    }

    /** Passes values on until one meets the predicate: that one is passed on too, then the completion. */
    public Observable<T> takeUntil(final Func<? super T, Boolean> stop) {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                final AtomicBoolean done = new AtomicBoolean();
                final IDisposable[] up = new IDisposable[1];
                up[0] = self.subscribe(new IObserver<T>() {
                    @Override
                    public void onNext(T value) {
                        if (done.get()) {
                            return;
                        }
                        // The value is passed on before the predicate is tested, so the value that
                        // stops the stream is delivered as well.
                        observer.onNext(value);
                        Boolean s = stop.invoke(value);
                        // A null from the predicate counts as false; compareAndSet makes the
                        // completion happen only once.
                        if (s != null && s && done.compareAndSet(false, true)) {
                            observer.onCompleted();
                            if (up[0] != null) {
                                up[0].dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!done.getAndSet(true)) {
                            observer.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (!done.getAndSet(true)) {
                            observer.onCompleted();
                        }
                    }
                });
                // Covers a stop that happened during subscribe, while the source's disposable was
                // not yet stored.
                if (done.get()) {
                    up[0].dispose();
                }
                return up[0];
            }
        });
    }

    /** Drops a value equal to the one passed on before it. */
    public Observable<T> distinctUntilChanged() {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                return self.subscribe(new Relay<T, T>(observer) {
                    // Tells "nothing passed yet" apart from a last value that is null, so a first
                    // value of null is still delivered.
                    boolean first = true;
                    T last;

                    @Override
                    public synchronized void onNext(T value) {
                        if (!first && (last == null ? value == null : last.equals(value))) {
                            return;
                        }
                        first = false;
                        last = value;
                        observer.onNext(value);
                    }
                });
            }
        });
    }

    /** Emits value first, then the source's values. */
    public Observable<T> startWith(final T value) {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(IObserver<T> observer) {
                // Delivered synchronously inside subscribe, before the source is subscribed, and
                // again to every new subscriber.
                observer.onNext(value);
                return self.subscribe(observer);
            }
        });
    }

    /** Values of both; completes when both have completed. */
    public Observable<T> merge(IObservable<T> other) {
        return merge(other, null);
    }

    public Observable<T> merge(final IObservable<T> other, final IScheduler scheduler) {
        final Observable<T> self = this;
        Observable<T> merged = new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                // Completes downstream only after both sources have completed; an error from
                // either is forwarded directly by Relay.
                final AtomicInteger active = new AtomicInteger(2);
                IObserver<T> both = new Relay<T, T>(observer) {
                    @Override
                    public void onNext(T value) {
                        observer.onNext(value);
                    }

                    @Override
                    public void onCompleted() {
                        if (active.decrementAndGet() == 0) {
                            observer.onCompleted();
                        }
                    }
                };
                return new CompositeDisposable(self.subscribe(both), other.subscribe(both));
            }
        });
        // With a scheduler, every delivery of the merged stream goes through observeOn.
        return scheduler == null ? merged : merged.observeOn(scheduler);
    }

    /**
     * Once both have given a value, emits the pair of the latest values of each whenever either
     * gives a new one.
     */
    public <U> Observable<Tuple.Pair<T, U>> combineLatest(final IObservable<U> other) {
        final Observable<T> self = this;
        return new Observable<Tuple.Pair<T, U>>(new IObservable<Tuple.Pair<T, U>>() {
            @Override
            public IDisposable subscribe(final IObserver<Tuple.Pair<T, U>> observer) {
                final Object lock = new Object();
                // Slot 0 holds this source's latest value and slot 1 the other's; has records
                // whether each has given a value yet, so null values still count.
                final Object[] latest = new Object[2];
                final boolean[] has = new boolean[2];
                final AtomicInteger active = new AtomicInteger(2);
                class Side<V> implements IObserver<V> {
                    final int index;

                    Side(int index) {
                        this.index = index;
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(V value) {
                        Tuple.Pair<T, U> pair = null;
                        // The pair is built under the lock but delivered outside it, so the
                        // observer is never called while the lock is held. For example, a then x
                        // gives (a,x), and a later b gives (b,x).
                        synchronized (lock) {
                            latest[index] = value;
                            has[index] = true;
                            if (has[0] && has[1]) {
                                pair = new Tuple.Pair<T, U>((T) latest[0], (U) latest[1]);
                            }
                        }
                        if (pair != null) {
                            observer.onNext(pair);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        // Completes only when both sides have completed; a side that completes
                        // first leaves its latest value in use for pairing.
                        if (active.decrementAndGet() == 0) {
                            observer.onCompleted();
                        }
                    }
                }
                return new CompositeDisposable(self.subscribe(new Side<T>(0)), other.subscribe(new Side<U>(1)));
            }
        });
    }

    public Observable<T> throttle(long dueTime, TimeUnit unit) {
        // Defaults to no preserved item and ThreadPoolScheduler.instance.
        return throttle(false, dueTime, unit, ThreadPoolScheduler.instance);
    }

    public Observable<T> throttle(boolean preserveLastItem, long dueTime, TimeUnit unit) {
        return throttle(preserveLastItem, dueTime, unit, ThreadPoolScheduler.instance);
    }

    /**
     * Passes a value on, then drops the values of the next dueTime; with preserveLastItem the last
     * value dropped in that time is passed on (on the scheduler) when it ends.
     */
    public Observable<T> throttle(final boolean preserveLastItem, final long dueTime, final TimeUnit unit, final IScheduler scheduler) {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                final CompositeDisposable all = new CompositeDisposable();
                all.add(self.subscribe(new Relay<T, T>(observer) {
                    // gate is true while a window is open; pending records that a value arrived
                    // during it; last holds the most recent such value, each one overwriting the
                    // one before.
                    boolean gate;
                    boolean pending;
                    T last;

                    @Override
                    public void onNext(T value) {
                        synchronized (this) {
                            if (gate) {
                                pending = true;
                                last = value;
                                return;
                            }
                            gate = true;
                        }
                        // Delivered outside the lock, so a value arriving meanwhile is only
                        // recorded and does not wait on the observer.
                        observer.onNext(value);
                        open();
                    }

                    private void open() {
                        final Object relay = this;
                        // Each timer is added to the composite, so disposing the result also
                        // cancels a window still waiting to close.
                        all.add(scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                T v;
                                synchronized (relay) {
                                    // Without preserveLastItem, or with nothing dropped, the
                                    // window just closes and the next value passes at once.
                                    if (!(preserveLastItem && pending)) {
                                        gate = false;
                                        pending = false;
                                        return;
                                    }
                                    pending = false;
                                    v = last;
                                }
                                // The value dropped last is delivered when the window closes, and
                                // a new window opens. For example, with a 100 ms window and values
                                // at 0, 30 and 60 ms, 0 passes at once and 60 passes at 100 ms,
                                // then nothing more until 200 ms.
                                observer.onNext(v);
                                open();
                            }
                        }, dueTime, unit));
                    }
                }));
                return all;
            }
        });
    }

    /** Swallows the source's completion. */
    public Observable<T> noPropagateComplete() {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                return self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onNext(T value) {
                        observer.onNext(value);
                    }

                    // Errors still pass through Relay; only the completion is dropped.
                    @Override
                    public void onCompleted() { }
                });
            }
        });
    }

    public Observable<T> concat(final IObservable<T> next) {
        final Observable<T> self = this;
        return new Observable<T>(new IObservable<T>() {
            @Override
            public IDisposable subscribe(final IObserver<T> observer) {
                final CompositeDisposable all = new CompositeDisposable();
                all.add(self.subscribe(new Relay<T, T>(observer) {
                    @Override
                    public void onNext(T value) {
                        observer.onNext(value);
                    }

                    @Override
                    public void onCompleted() {
                        // next is subscribed only after this source completes, straight to the
                        // downstream observer, and its subscription joins the same composite; an
                        // error from this source ends the stream without subscribing next.
                        all.add(next.subscribe(observer));
                    }
                }));
                return all;
            }
        });
    }

    /** Shares one subscription to the source through the subject, made when connect is called. */
    public ConnectableObservable<T> multicast(final ISubject<T> subject) {
        final Observable<T> self = this;
        return new ConnectableObservable<T>() {
            @Override
            public IDisposable subscribe(IObserver<T> observer) {
                // Observers attach only to the subject, so they get nothing until connect is
                // called.
                return subject.subscribe(observer);
            }

            @Override
            public IDisposable connect() {
                // Each call to connect makes another subscription of the source to the subject and
                // returns the disposable that ends it.
                return self.subscribe(subject);
            }
        };
    }

    /** Observable whose source is subscribed only when connect is called. */
    public abstract static class ConnectableObservable<T> extends Observable<T> {
        public abstract IDisposable connect();
    }

    public ReplayObservable<T> replay(int bufferSize) {
        // Passes a null scheduler through to the ReplaySubject.
        return new ReplayObservable<T>(this, bufferSize, null);
    }

    public ReplayObservable<T> replay(int bufferSize, IScheduler scheduler) {
        return new ReplayObservable<T>(this, bufferSize, scheduler);
    }

    /** Collects the values until the completion, then emits them as one list. */
    public Observable<List<T>> toList() {
        final Observable<T> self = this;
        return new Observable<List<T>>(new IObservable<List<T>>() {
            @Override
            public IDisposable subscribe(final IObserver<List<T>> observer) {
                // A new list for each subscription; it is handed out once the source completes,
                // and never if the source fails.
                final List<T> items = new ArrayList<T>();
                return self.subscribe(new Relay<T, List<T>>(observer) {
                    @Override
                    public synchronized void onNext(T value) {
                        items.add(value);
                    }

                    @Override
                    public void onCompleted() {
                        // The list itself is emitted, followed at once by the completion.
                        observer.onNext(items);
                        observer.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Shares one subscription to the source among its subscribers (refCount) and replays the last
     * bufferSize values to late ones; the source is left when the last subscriber leaves.
     */
    public static class ReplayObservable<T> extends Observable<T> {
        private final IObservable<T> upstream;
        private final int bufferSize;
        private final IScheduler scheduler;
        /**
         * Non-null while at least one subscriber is counted; count is the number of subscribers
         * and connection is the shared source subscription, all guarded by this.
         */
        private ReplaySubject<T> subject;
        private IDisposable connection;
        private int count;

        ReplayObservable(IObservable<T> upstream, int bufferSize, IScheduler scheduler) {
            this.upstream = upstream;
            this.bufferSize = bufferSize;
            this.scheduler = scheduler;
        }

        /**
         * Returns this, because the reference counting is already built into subscribe.
         */
        public Observable<T> refCount() {
            return this;
        }

        @Override
        public IDisposable subscribe(IObserver<T> observer) {
            final IDisposable inner;
            boolean connect = false;
            ReplaySubject<T> s;
            synchronized (this) {
                // The first subscriber creates the subject and is the one that connects it to the
                // source.
                if (subject == null) {
                    subject = new ReplaySubject<T>(bufferSize, scheduler);
                    connect = true;
                }
                s = subject;
                count++;
            }
            // The observer joins the subject before the source is connected, so it also receives
            // values the source emits synchronously while being subscribed.
            inner = s.subscribe(observer);
            if (connect) {
                // The source is connected outside the lock, so its first values are not emitted
                // while the lock is held.
                IDisposable c = upstream.subscribe(s);
                synchronized (this) {
                    connection = c;
                }
            }
            return new IDisposable() {
                // Makes disposing this handle more than once count only once toward the subscriber
                // count.
                boolean done;

                @Override
                public void dispose() {
                    IDisposable toEnd = null;
                    synchronized (ReplayObservable.this) {
                        if (done) {
                            return;
                        }
                        done = true;
                        // When the last subscriber leaves, the subject and connection are cleared,
                        // so the next subscriber gets a new subject and a new source subscription
                        // without the old buffer.
                        if (--count == 0) {
                            toEnd = connection;
                            connection = null;
                            subject = null;
                        }
                    }
                    // Both disposals run outside the lock, so dispose code in the subject or the
                    // source does not run while it is held.
                    inner.dispose();
                    if (toEnd != null) {
                        toEnd.dispose();
                    }
                }
            };
        }
    }
}
