package com.renrovo.commons.interactive;

import android.os.Handler;
import android.os.Looper;

import com.renrovo.commons.reactive.IDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Always targets the main looper; even from the main thread it never runs work inline.
 */
public class UiThreadScheduler extends HandlerScheduler {

    public UiThreadScheduler() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static final UiThreadScheduler instance = new UiThreadScheduler();

    // IDisposable explicitly defined null class
    private static IDisposable nullDisposable =  new IDisposable() {
        @Override
        public final void dispose() { }
    };

    @Override
    public IDisposable schedule(final Runnable runnable, long delay, TimeUnit unit) {
        // if delta is 0 and we're on the same thread, post it without delay
        if (delay > 0 || this.handler.getLooper().getThread().getId() != Thread.currentThread().getId() ) {
            return super.schedule(runnable, delay, unit);
        }

        // Posting rather than running keeps callers from re-entering their own code before they
        // return.
        this.handler.post(runnable);

        // the disposable removes the pending callback from the handler
        return new IDisposable() {
            @Override
            public void dispose() {
                UiThreadScheduler.this.handler.removeCallbacks(runnable);
            }
        };
    }

    @Override
    public void stop(Runnable runnable) {
        // Removes every pending post of this exact runnable instance.
        this.handler.removeCallbacks(runnable);
    }
}
