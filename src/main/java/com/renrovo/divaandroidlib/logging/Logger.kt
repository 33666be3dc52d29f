/*
 * Writes debug and error lines to Android's log under the tag DIVA. A null message logs the text
 * "null", and a null throwable logs "error".
 */
package com.renrovo.divaandroidlib.logging

import android.util.Log

object Logger {
    private const val TAG = "DIVA"

    @JvmStatic
    fun debug(message: Any?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    @JvmStatic
    fun error(throwable: Throwable?) {
        Log.e(TAG, throwable?.message ?: "error", throwable)
    }
}
