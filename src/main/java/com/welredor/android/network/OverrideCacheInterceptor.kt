/*
 * Interceptor that rewrites each request's cache control before sending it on.
 */
package com.welredor.android.network

import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Forces a max age of zero on every request it intercepts.
 */
@Instrumented
object OverrideCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = withNoCache(chain.request())
        return chain.proceed(request)
    }

    /**
     * cacheControl replaces any Cache-Control header the request already had; max-age=0 means a
     * cached response must be revalidated before reuse. Also usable on a request outside an
     * interceptor chain.
     */
    fun withNoCache(request: Request): Request {
        return request.newBuilder()
            .cacheControl(
                CacheControl.Builder()
                    .maxAge(0, TimeUnit.SECONDS)
                    .build()
            )
            .build()
    }
}
