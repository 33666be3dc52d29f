package com.renrovo.commons.interactive;

import android.os.Handler;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IScheduler;

import java.util.concurrent.TimeUnit;

/**
 * Runs work on the looper thread of the given Handler; delays are converted to milliseconds before
 * posting.
 */
public class HandlerScheduler implements IScheduler {
    protected Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public IDisposable schedule(Runnable runnable) {
        return this.schedule(runnable, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public IDisposable schedule(final Runnable runnable, long delay, TimeUnit unit) {
        this.handler.postDelayed(runnable, unit.toMillis(delay));

        // the disposable removes the pending callback from the handler
        return new IDisposable() {
            @Override
            public void dispose() {
                HandlerScheduler.this.handler.removeCallbacks(runnable);
            }
        };
    }

    @Override
    public IDisposable schedule(final Runnable runnable, final long initialDelay, final long period, final TimeUnit unit) {
        // Each run posts the original runnable once more after period, so only the first tick
        // repeats the wrapper; disposing the returned handle removes only the wrapper, not later
        // ticks.
        return schedule(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                schedule(runnable, period, unit);
            }
        }, initialDelay, unit);
    }

    @Override
    public void stop(Runnable runnable) {
        // no-op
    }

    @Override
    public long now() {
        // Wall-clock time, so it jumps if the device clock changes, unlike the handler's
        // uptime-based delays.
        return System.currentTimeMillis();
    }
}
