/*
 * Runs a callback repeatedly on the handler from DivaHandlers.Companion.getMain(), driven by a
 * java.util.Timer background thread that starts in the constructor. The first call comes after one
 * interval, then the calls repeat at a fixed rate; dispose cancels the timer and clears the
 * callback.
 */
package com.renrovo.divaandroidlib.utils;

import java.util.TimerTask;

@SuppressWarnings("ALL")
public class TimerInterval {

    public java.util.Timer timer = null;
    public Runnable cb;
    public Long interval;

    /**
     * interval is unboxed for scheduling, so it must be non-null and positive, or scheduling
     * throws.
     */
    public TimerInterval(Long interval, Runnable cb) {
        this.interval = interval;
        this.cb = cb;
        start();
    }

    private void start () {
        timer = new java.util.Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                DivaHandlers.Companion.getMain().post(() -> {
                    // Runs posted before dispose cleared cb do nothing; exceptions from cb are
                    // printed and not rethrown.
                    if (cb==null) return;
                    try {
                        cb.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }, interval, interval);
    }

    private void stop() {
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
    }

    public void dispose() {
        stop();
        cb = null;
        interval = null;
        timer = null;
    }
}
