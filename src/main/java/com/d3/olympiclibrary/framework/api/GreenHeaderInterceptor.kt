/*
 * Adds a d3-greenheader header to every request, with its value built from a BuildConfig constant.
 */
package com.d3.olympiclibrary.framework.api

import com.d3.olympiclibrary.BuildConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * Interceptor for the OkHttpClient, which adds the greenHeader
 *
 */
class GreenHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val request = chain.request()
        // The string is rebuilt from the BuildConfig constant on every call rather than held in a
        // field.
        val headerValue = String(BuildConfig.GREEN_HEADER_VALUE)
        val builder = request.newBuilder()
            .addHeader("d3-greenheader", headerValue)
        return chain.proceed(builder.build())
    }
}
