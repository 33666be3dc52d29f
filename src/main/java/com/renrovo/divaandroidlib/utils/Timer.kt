package com.renrovo.divaandroidlib.utils

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.Event0

class Timer {
    var interval: Long = -1L

    val event = Event0()

    val main : Handler by lazy {
        val looper = Looper.getMainLooper() ?: throw Exception()
        Handler(looper)
    }

    /**
     * Re-posts itself after each tick, so the event fires every interval ms until stop.
     */
    private fun poll() {
        event.complete()
        main.postDelayed({ poll() }, interval)
    }

    /**
     * Cancels any pending poll first so two loops never run at once.
     */
    fun start(interval: Long) {
        stop()
        this.interval = interval
        main.postDelayed({ poll() }, interval)
    }

    /**
     * Clears every callback on this Handler, which only this Timer posts to.
     */
    fun stop() {
        main.removeCallbacksAndMessages(null)
    }
}
