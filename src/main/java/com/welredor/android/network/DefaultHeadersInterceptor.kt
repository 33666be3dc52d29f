/*
 * OkHttp interceptor that stamps every outgoing request with the same set of identifying and
 * content headers before passing it on down the chain.
 */
package com.welredor.android.network

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.context.PlatformProvider
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
internal class DefaultHeadersInterceptor(
    private val userAgentProvider: UserAgentProvider,
    private val platformProvider: PlatformProvider,
    private val apiKey: String,
    private val applicationId: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers ends up with two values. The user agent and platform are read from their
        // providers on every request.
        val request = chain.request().newBuilder()
            .addHeader("User-Agent", userAgentProvider.userAgent)
            .addHeader("X-API-Key", apiKey)
            .addHeader("X-Platform", platformProvider.platform.nameString)
            .addHeader("X-Application-Id", applicationId)
            .addHeader("X-Version", "1.9.4 (54)")
            .addHeader("Content-Type", "application/json")
            .build()

        return chain.proceed(request)
    }
}
