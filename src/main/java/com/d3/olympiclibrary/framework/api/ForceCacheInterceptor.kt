/*
 * Rewrites each request so that, when the device reports no internet, OkHttp answers only from its
 * response cache. When online, requests pass through unchanged.
 */
package com.d3.olympiclibrary.framework.api

import android.content.Context
import com.d3.olympiclibrary.framework.ui.utils.internetAvailable
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * A simple interceptor that modifies the header of a the request adding it a
 * FORCE CACHE directive if the internet connection is not available
 *
 */
class ForceCacheInterceptor(val applicationContext: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val builder = chain.request().newBuilder()
        if (!applicationContext.internetAvailable()) {
            // With FORCE_CACHE and no stored response, OkHttp returns a 504 response instead of
            // going to the network.
            builder.cacheControl(CacheControl.FORCE_CACHE)
        }

        return chain.proceed(builder.build())
    }
}
