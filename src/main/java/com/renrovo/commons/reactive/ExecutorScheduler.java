/*
 * Adapts a ScheduledExecutorService to IScheduler. Each schedule call hands the runnable to the
 * executor and wraps the returned Future in an IDisposable, so disposing cancels the task. The
 * executor is supplied by subclasses and is never shut down here.
 */
package com.renrovo.commons.reactive;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler on a ScheduledExecutorService; base of the thread-pool and single-thread schedulers.
 */
public class ExecutorScheduler implements IScheduler {
    protected final ScheduledExecutorService executor;

    protected ExecutorScheduler(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    /**
     * cancel(false) does not interrupt a run already in progress; it stops a task that has not
     * started yet and any further periodic runs.
     */
    private static IDisposable cancelling(final Future<?> future) {
        return new IDisposable() {
            @Override
            public void dispose() {
                future.cancel(false);
            }
        };
    }

    @Override
    public IDisposable schedule(Runnable runnable) {
        return cancelling(executor.submit(runnable));
    }

    @Override
    public IDisposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        return cancelling(executor.schedule(runnable, delay, unit));
    }

    @Override
    public IDisposable schedule(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        // Fixed rate measures the period from start to start; by ScheduledExecutorService rules, a
        // run that throws suppresses all later runs.
        return cancelling(executor.scheduleAtFixedRate(runnable, initialDelay, period, unit));
    }

    /**
     * Does nothing here; stopping a task goes through the disposable returned by schedule.
     */
    @Override
    public void stop(Runnable runnable) { }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
