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
     * Re-posts itself before each tick, so the event fires every interval ms until stop, also a
     * stop from a tick listener.
     */
    private fun poll() {
        main.postDelayed({ poll() }, interval)
        event.complete()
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
