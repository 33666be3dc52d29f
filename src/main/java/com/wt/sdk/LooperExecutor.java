package com.wt.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A thread with its own Looper that runs the signalling and peer connection tasks in order;
 * requestStart starts it (once), requestStop quits its looper.
 */
class LooperExecutor extends Thread implements Executor {

    private final Object looperStartedEvent = new Object();
    private Handler handler = null;
    private boolean running = false;
    private long threadId;

    @Override
    public void run() {
        Looper.prepare();
        synchronized (looperStartedEvent) {
            handler = new Handler(Looper.myLooper());
            threadId = Thread.currentThread().getId();
            looperStartedEvent.notify();
        }
        Looper.loop();
    }

    public synchronized void requestStart() {
        if (running) {
            return;
        }
        running = true;
        handler = null;
        start();
        // Wait for the looper's handler.
        synchronized (looperStartedEvent) {
            while (handler == null) {
                try {
                    looperStartedEvent.wait();
                } catch (InterruptedException e) {
                    running = false;
                    return;
                }
            }
        }
    }

    public synchronized void requestStop() {
        if (!running) {
            return;
        }
        running = false;
        handler.post(() -> Looper.myLooper().quit());
    }

    public boolean checkOnLooperThread() {
        return Thread.currentThread().getId() == threadId;
    }

    /** Runs the task at once when called on this thread, else posts it; dropped when not running. */
    @Override
    public synchronized void execute(final Runnable runnable) {
        if (!running) {
            return;
        }
        if (checkOnLooperThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
