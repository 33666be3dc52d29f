/*
 * Logging contract with tagged error, error-with-throwable and debug calls.
 */
package com.veltavo.sonicclient

interface ISonicLog {
    fun e(tag: String, msg: String)
    fun e(
        tag: String,
        msg: String,
        throwable: Throwable
    )
    fun d(tag: String, msg: String)
}
