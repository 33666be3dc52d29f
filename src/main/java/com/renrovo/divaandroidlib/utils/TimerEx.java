/*
 * Repeating timer that fires timerTick on the main looper every tickTime milliseconds until it is
 * stopped. Each tick completes the event and then reposts the same runnable, so each delay starts
 * after that tick's handlers return. isRunning blocks double starts, and dispose stops the loop
 * and releases the handler and the event.
 */
package com.renrovo.divaandroidlib.utils;

import android.os.Handler;
import android.os.Looper;

import com.renrovo.divaandroidlib.events.Event0;

public class TimerEx {
    private Handler handler;
    private long tickTime;
    private Runnable runnableCode;
    private boolean isRunning;
    public Event0 timerTick;


    public boolean isTimerRunning() {
        return isRunning;
    }

    public TimerEx(int tickTime) {
        this.tickTime = tickTime;
        handler = new Handler(Looper.getMainLooper());
        isRunning = false;
        timerTick = new Event0();
    }

    public void dispose() {
        stop();
        runnableCode = null;
        handler = null;
        timerTick.dispose();
    }

    public void start() {
        start(true);
    }

    /**
     * The tickTime given here applies to this run only; the value set by the constructor is kept
     * for later starts.
     */
    public void start(long tickTime) {
        start(tickTime, true);
    }

    public void start(boolean immediately) {
        innerStart(tickTime, immediately);
    }

    public void start(long tickTime, boolean immediately) {
        innerStart(tickTime, immediately);
    }

    public void stop() {
        // Does nothing when the timer is not running or has been disposed.
        if (!isRunning || handler == null) return;
        handler.removeCallbacks(runnableCode);
        isRunning = false;
    }

    private void innerStart(final long tickTime, boolean immediately) {
        // A start while running is ignored, even with a different tickTime; call stop first to
        // change the interval.
        if (isRunning) return;
        isRunning = true;
        runnableCode = () -> {
            timerTick.complete();
            // Checked after completing the event, so a dispose or stop triggered by a tick handler
            // ends the loop.
            if (handler == null || !isRunning) return;
            handler.postDelayed(runnableCode, tickTime);
        };

        if (immediately) {
            // On the main thread the first tick runs synchronously inside start; from any other
            // thread it is posted to run on the main looper.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                runnableCode.run();
            } else {
                handler.post(runnableCode);
            }
        } else {
            handler.postDelayed(runnableCode, tickTime);
        }
    }
}
