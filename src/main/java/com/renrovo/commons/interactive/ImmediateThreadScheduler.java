package com.renrovo.commons.interactive;

import android.os.Handler;
import android.os.Looper;

import com.renrovo.commons.reactive.IDisposable;

import java.util.concurrent.TimeUnit;

public class ImmediateThreadScheduler extends HandlerScheduler {

    public ImmediateThreadScheduler(Handler handler) {
        super(handler);
    }

    /**
     * Shared instance bound to the main looper.
     */
    public static final ImmediateThreadScheduler mainInstance = new ImmediateThreadScheduler(new Handler(Looper.getMainLooper()));

    // IDisposable explicitly defined null class
    private static IDisposable nullDisposable =  new IDisposable() {
        @Override
        public final void dispose() { }
    };

    @Override
    public IDisposable schedule(final Runnable runnable, long delay, TimeUnit unit) {
        // if delta is 0 and we're on the same thread just run it immediately, don't schedule it
        if (delay > 0 || this.handler.getLooper().getThread().getId() != Thread.currentThread().getId() ) {
            return super.schedule(runnable, delay, unit);
        }

        // Runs synchronously on the caller's stack; the work is already done, so the returned
        // disposable has nothing to cancel.
        runnable.run();
        return nullDisposable;
    }

}
