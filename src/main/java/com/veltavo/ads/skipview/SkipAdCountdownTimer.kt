/*
 * Wraps Android's CountDownTimer so that a skip countdown can be paused and resumed. Pausing
 * cancels the timer, and resuming restarts it from the remaining time recorded at the last tick.
 * Ticks and completion are forwarded to the SkipCountdownListener.
 */
package com.veltavo.ads.skipview

import android.os.CountDownTimer

class SkipAdCountdownTimer(private val listener: SkipCountdownListener) {

    companion object {
        const val TICK_INTERVAL = 500L
    }

    private var timeRemaining: Long = 0
    private var timer: CountDownTimer? = null

    fun pause() {
        reset()
    }

    fun reset() {
        timer?.cancel()
    }

    fun resume() {
        // Restarts from the last tick, which is up to TICK_INTERVAL out of date, so as much as 500
        // ms can be added back.
        start(timeRemaining)
    }

    fun start(timerDuration: Long) {
        // Cancels any running timer first, so two countdowns never report to the same listener.
        reset()
        timeRemaining = timerDuration

        timer = object : CountDownTimer(timerDuration, TICK_INTERVAL) {

            override fun onFinish() {
                listener.onSkipAdTimerComplete()
                timeRemaining = 0

                timer?.cancel()

                timer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                timeRemaining = millisUntilFinished
                listener.onSkipAdTimerUpdated(millisUntilFinished)
            }
        }.apply {
            start()
        }
    }
}
