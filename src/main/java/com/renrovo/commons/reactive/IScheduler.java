package com.renrovo.commons.reactive;

import java.util.concurrent.TimeUnit;

/**
 * Runs work now, later or periodically on the scheduler's thread(s).
 */
public interface IScheduler {
    IDisposable schedule(Runnable runnable);

    IDisposable schedule(Runnable runnable, long delay, TimeUnit unit);

    IDisposable schedule(Runnable runnable, long initialDelay, long period, TimeUnit unit);

    void stop(Runnable runnable);

    long now();
}
