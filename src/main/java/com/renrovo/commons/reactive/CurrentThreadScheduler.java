package com.renrovo.commons.reactive;

import java.util.concurrent.TimeUnit;

/**
 * Runs work on the caller's thread: at once, or after sleeping for the delay.
 */
public class CurrentThreadScheduler implements IScheduler {
    public static final CurrentThreadScheduler instance = new CurrentThreadScheduler();

    @Override
    public IDisposable schedule(Runnable runnable) {
        runnable.run();
        return new Disposable();
    }

    @Override
    public IDisposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        if (delay > 0) {
            try {
                unit.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new Disposable();
            }
        }
        return schedule(runnable);
    }

    @Override
    public IDisposable schedule(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        // a periodic job on the caller's thread would never return: run it once
        return schedule(runnable, initialDelay, unit);
    }

    @Override
    public void stop(Runnable runnable) { }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
