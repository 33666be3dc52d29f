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
        // Each run posts the wrapper again after period before it runs the task, so every tick
        // repeats; disposing the returned handle, even from within a tick, removes the pending
        // wrapper and ends the repetition.
        return schedule(new Runnable() {
            @Override
            public void run() {
                schedule(this, period, unit);
                runnable.run();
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
