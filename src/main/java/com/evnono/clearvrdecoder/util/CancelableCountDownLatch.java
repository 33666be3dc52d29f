/*
 * A CountDownLatch that cancel can release early; after a cancel, every await that returns throws
 * CancelledException instead of finishing normally.
 */
package com.evnono.clearvrdecoder.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class CancelableCountDownLatch extends CountDownLatch {
    private boolean cancelled = false;

    public CancelableCountDownLatch(int count) {
        super(count);
    }

    /**
     * Extends InterruptedException, so callers that already catch interruption also handle
     * cancellation.
     */
    public static class CancelledException extends InterruptedException {
        public CancelledException() {
            super();
        }

        public CancelledException(String message) {
            super(message);
        }
    }

    public void await() throws InterruptedException {
        super.await();
        if (this.cancelled) {
            throw new CancelledException();
        }
    }

    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        // A timeout without a cancel still returns false, as in the base latch.
        boolean result = super.await(timeout, unit);
        if (this.cancelled) {
            throw new CancelledException();
        }
        return result;
    }

    public void cancel() {
        // Cancelling a latch that is already at zero leaves cancelled false, so completed waits
        // are not turned into cancellations.
        if (this.getCount() == 0L){
            // Already counted down, ignore request.
            return;
        }
        this.cancelled = true;
        // Counts down to zero so that every blocked await wakes up and then sees the flag.
        while (this.getCount() > 0) {
            this.countDown();
        }
    }

    public boolean getIsCancelled() {
        return this.cancelled;
    }
}
