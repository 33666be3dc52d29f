/*
 * An OkHttp interceptor that rebuilds each request's headers from headersProvider.countryHeader,
 * converted from a name-to-value map.
 */
package com.dravirel.graphql.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class CountryInterceptor @Inject constructor(
    private val headersProvider: HeadersProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().run {
            // The request's own headers are appended after the provided header rather than
            // replacing it, so a repeated name keeps both values.
            chain.proceed(request = newBuilder()
                .headers(headersProvider.countryHeader.toHeaders().newBuilder()
                    .addAll(headers = headers)
                    .build())
                .build())
        }
}
