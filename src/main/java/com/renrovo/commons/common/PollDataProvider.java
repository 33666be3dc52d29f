package com.renrovo.commons.common;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.ThreadPoolScheduler;

import java.util.concurrent.TimeUnit;

/**
 * Polls a document every period while the player is active and hands each parsed item to the
 * subscriber; stops polling once an item says the source is no longer running.
 */
public abstract class PollDataProvider<T> implements IObservable<T> {
    private final String path;
    private final long period;
    private final TimeUnit unit;
    private final IContentProvider<String> textProvider;
    private final IParser<T> parser;
    private final IProductLogger logger;

    public PollDataProvider(String path, long period, TimeUnit unit, IContentProvider<String> textProvider,
                            IParser<T> parser, IProductLogger logger) {
        this.path = path;
        this.period = period;
        this.unit = unit;
        this.textProvider = textProvider;
        this.parser = parser;
        this.logger = logger;
    }

    /** Whether the source still changes (polling goes on). */
    public abstract boolean isRunning(T item);

    /** Whether the player is active (a poll is skipped while it is not). */
    public abstract boolean divaIsActive();

    @Override
    public IDisposable subscribe(final IObserver<T> observer) {
        final IDisposable[] ticks = new IDisposable[1];
        final boolean[] stopped = new boolean[1];
        ticks[0] = ThreadPoolScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (stopped) {
                    if (stopped[0] || !divaIsActive()) {
                        return;
                    }
                    Exceptional<String> content = textProvider.getContent(path);
                    if (!content.hasValue()) {
                        logger.deliverLog(LoggingLevel.DEBUG, "Poll of " + path + " failed: " + content.exception(), "warning", "poll provider");
                        return;
                    }
                    T item;
                    try {
                        item = parser.parse(content.value());
                    } catch (Exception e) {
                        stopped[0] = true;
                        if (ticks[0] != null) {
                            ticks[0].dispose();
                        }
                        observer.onError(e);
                        return;
                    }
                    observer.onNext(item);
                    if (item != null && !isRunning(item)) {
                        stopped[0] = true;
                        if (ticks[0] != null) {
                            ticks[0].dispose();
                        }
                        observer.onCompleted();
                    }
                }
            }
        }, 0, period, unit);
        synchronized (stopped) {
            if (stopped[0]) {
                ticks[0].dispose();
            }
        }
        return new IDisposable() {
            @Override
            public void dispose() {
                synchronized (stopped) {
                    stopped[0] = true;
                }
                ticks[0].dispose();
            }
        };
    }
}
