/*
 * The logger a client uses when its host gives none: each call goes to the platform log under the
 * caller's tag.
 */
package com.veltavo.sonicclient

import android.util.Log

object DefaultSonicLogger : ISonicLog {
    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun e(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
    }

    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
