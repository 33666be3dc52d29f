/*
 * Blocks one thread until another calls release, with an optional timeout. Both sides share
 * syncObject and the waiting flag; only one waiter is served at a time, and a release with nobody
 * waiting is dropped, so it does not wake a later wait.
 */
package com.renrovo.divaandroidlib.utils;

@SuppressWarnings("unused")
public class Waiter {
    private final Object syncObject = new Object();
    private boolean waiting = false;

    public void waitOnThread() {

        // An interrupt or any other exception ends the wait without being reported.
        try {
            waitInternal(0);
        }
        catch (Exception ignore) {
        }
    }

    private void waitInternal(int millis)
            throws InterruptedException {

        // A second caller arriving while one thread already waits returns at once instead of
        // queuing.
        synchronized (syncObject) {
            if (waiting)
                return;

            waiting = true;

            try {
                // Zero means no timeout, and the loop waits until release clears waiting. A timed
                // wait is a single wait(millis) call.
                if (millis == 0) {
                    while (waiting)
                        syncObject.wait();
                }
                else
                    syncObject.wait(millis);
            }
            finally {
                // Reset even when the wait is interrupted, so the next wait can start.
                waiting = false;
            }
        }
    }

    public void waitOnThread(int millis) {
        try {
            waitInternal(millis);
        }
        catch (Exception ignore) {
        }
    }

    public void release() {
        synchronized (syncObject) {
            if (!waiting)
                return;

            waiting = false;
            syncObject.notify();
        }
    }
}
