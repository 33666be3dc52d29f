/*
 * Holds back network calls until a deadline, failing them like a dropped connection so they never
 * reach the server early.
 */
package com.welredor.android.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that throws an IOException if the current time is below the time in milliseconds supplied to this
 * interceptor
 */
internal class DelayRequestInterceptor(
    private val jitterTimeEnd: Lazy<Long>,
    private val currentTimeFunc: () -> Long
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // A request at exactly the deadline proceeds: with end 1000 and now 1000 the check is
        // false.
        if (jitterTimeEnd.value > currentTimeFunc()) {
            throw IOException()
        } else {
            return chain.proceed(chain.request())
        }
    }
}
