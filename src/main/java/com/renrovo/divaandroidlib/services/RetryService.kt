/*
 * Schedules up to attemptMax delayed retries on the main looper, firing retryEvent after each
 * delay. Callers call schedule after each failure and reset after success. Reset restores the
 * first delay, zeroes the count and drops pending callbacks.
 */
package com.renrovo.divaandroidlib.services

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.logging.Logger
import kotlin.math.min

class RetryService: DivaService {
    private var timeout: Int = 1
    override var disposables: List<Disposable> = listOf()

    val retryEvent =Event0()


    var attemptMax : Int = 3

    var attemptCurrent = 0
        private set

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper()?: throw Exception())
    }

    override fun dispose() {
        super.dispose()
        this.reset()
        retryEvent.dispose()
    }

    fun reset() {
        timeout = 1
        attemptCurrent = 0
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * With the defaults, the delays are 1 s, 2 s and 4 s, and later calls do nothing until reset.
     * The delay stops doubling at 64 s.
     */
    fun schedule() {

        if (attemptCurrent >= attemptMax)
            return

        attemptCurrent++

        Logger.debug("Will retry in ${timeout}s")

        handler.postDelayed({
            this.retryEvent.complete()
        }, (timeout * 1000).toLong())

        timeout = min(timeout * 2, 64)

    }
}
