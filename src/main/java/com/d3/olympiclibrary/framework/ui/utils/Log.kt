/*
 * The SDK's logger: the android.util.Log calls under the SDK's own name, with and without a
 * throwable.
 */
package com.d3.olympiclibrary.framework.ui.utils

object Log {

    @JvmStatic
    fun d(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String, t: Throwable?) {
        android.util.Log.d(tag, msg, t)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        android.util.Log.e(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, t: Throwable?) {
        android.util.Log.e(tag, msg, t)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        android.util.Log.w(tag, msg)
    }
}
