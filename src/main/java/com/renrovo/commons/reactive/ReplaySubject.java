package com.renrovo.commons.reactive;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Subject that keeps the last bufferSize values (all of them when the size is not given) and hands
 * them to each new subscriber, on the scheduler when one is given, before the live values.
 */
public class ReplaySubject<T> extends Subject<T> {
    private final int bufferSize;
    private final IScheduler scheduler;
    private final LinkedList<T> buffer = new LinkedList<T>();

    public ReplaySubject() {
        this(Integer.MAX_VALUE, null);
    }

    public ReplaySubject(int bufferSize) {
        this(bufferSize, null);
    }

    public ReplaySubject(int bufferSize, IScheduler scheduler) {
        this.bufferSize = bufferSize;
        this.scheduler = scheduler;
    }

    @Override
    protected void onSubscribed(final IObserver<T> observer) {
        final List<T> values;
        synchronized (buffer) {
            values = new ArrayList<T>(buffer);
        }
        if (values.isEmpty()) {
            return;
        }
        Runnable replay = new Runnable() {
            @Override
            public void run() {
                for (T v : values) {
                    observer.onNext(v);
                }
            }
        };
        if (scheduler == null) {
            replay.run();
        } else {
            scheduler.schedule(replay);
        }
    }

    @Override
    public void onNext(T value) {
        if (completed) {
            return;
        }
        synchronized (buffer) {
            buffer.add(value);
            while (buffer.size() > bufferSize) {
                buffer.removeFirst();
            }
        }
        super.onNext(value);
    }

    /** The last value received, or null. */
    public T getValue() {
        synchronized (buffer) {
            return buffer.isEmpty() ? null : buffer.getLast();
        }
    }

    public boolean hasValue() {
        synchronized (buffer) {
            return !buffer.isEmpty();
        }
    }
}
