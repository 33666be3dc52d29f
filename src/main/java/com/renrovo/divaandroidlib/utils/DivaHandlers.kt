/*
 * Supplies a main-thread Handler and a background Handler on its own HandlerThread, both created
 * lazily. offload runs work on the background thread and posts the result back to main.
 */
package com.renrovo.divaandroidlib.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.renrovo.divaandroidlib.events.Disposable

class DivaHandlers : Disposable {
    companion object {
        /**
         * quit disposes this instance and replaces it, so the static main afterwards refers to a
         * new instance.
         */
        private var shared = DivaHandlers()

        val main: Handler
            get() = shared.main

        fun quit() {
            shared.dispose()
            shared = DivaHandlers()
        }
    }

    val main: Handler by lazy {
        Handler(Looper.getMainLooper()?:throw Exception())
    }

    val backgroundThread: HandlerThread by lazy {
        HandlerThread("DivaBackgroundThread").apply { start() }
    }

    val background: Handler by lazy {
        Handler(backgroundThread.looper)
    }


    override fun dispose() {
        // Pending posts are dropped before the loopers stop.
        removeCallbacksAndMessages()
        background.looper?.quit()
        backgroundThread.looper?.quit()
        backgroundThread.quit()
    }

    fun <T> offload(operation: () -> T, handler: (T) -> Unit) {
        background.post {
            val result = operation()
            main.post { handler(result) }
        }
    }

    fun removeCallbacksAndMessages() {
        main.removeCallbacksAndMessages(null)
        background.removeCallbacksAndMessages(null)
    }
}
