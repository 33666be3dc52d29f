/*
 * Checks that Timer delivers no more ticks once a tick listener calls stop. The test subscribes a
 * listener to the timer's event that counts each tick and stops the timer. It then starts the
 * timer with 1000, runs five seconds of main-looper time, and expects exactly one tick.
 */
package com.renrovo.divaandroidlib.utils;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    @Test
    public void aTickListenerThatStopsTheTimerGetsNoFurtherTicks() {
        Timer timer = new Timer();
        int[] ticks = {0};
        // The lambda returns Unit.INSTANCE because the listener has a Kotlin Unit-returning
        // function type. The three leading arguments are passed as null, false and false.
        timer.getEvent().subscribe(null, false, false, u -> {
            ticks[0]++;
            timer.stop();
            return Unit.INSTANCE;
        });
        timer.start(1000);
        // Five seconds of looper time would run any further ticks scheduled within it, so a count
        // above 1 would show that stop from inside the listener had no effect.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, ticks[0]);
    }
}
