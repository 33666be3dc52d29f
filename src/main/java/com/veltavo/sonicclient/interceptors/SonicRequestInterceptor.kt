/*
 * Each outgoing request is copied through newBuilder, the shared params, feature config and token
 * handler supply the header values, and the rebuilt request is passed to chain.proceed, so every
 * call is rewritten before it leaves OkHttp.
 */
package com.veltavo.sonicclient.interceptors

import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.handlers.ISonicTokenHandler
import com.veltavo.sonicclient.headers.DiscoClientIdHeaderProvider
import com.veltavo.sonicclient.headers.DiscoParamsHeaderProvider
import com.veltavo.sonicclient.headers.SonicFeatureConfig
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Okhttp interceptor for injecting the headers sent with calls to Sonic's api endpoints.
 * Injects a Disco client/params header, an authorization header and, when set, a user agent header.
 */
@Instrumented
internal class SonicRequestInterceptor(
    private val params: SonicClient.Params,
    private val featureConfig: SonicFeatureConfig,
    private val tokenHandler: ISonicTokenHandler
) : Interceptor {

    private companion object {
        private const val HEADER_DISCO_CLIENT = "x-disco-client"
        private const val HEADER_DISCO_PARAMS_KEY = "x-disco-params"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_BEARER = "Bearer"
        private const val HEADER_USER_AGENT = "user-agent"
        private const val HEADER_ARKOSE_SUFFIX = "-gi1"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A non-empty X-disco-arkose-token header on the incoming request switches the client
        // header to the suffixed form, while a missing or empty one passes an empty suffix.
        val isVerifyingUser = !chain.request().header("X-disco-arkose-token").isNullOrEmpty()

        // Builder.header replaces any existing value with the same name, so values a caller set
        // for these keys are overwritten.
        return chain
            .request()
            .newBuilder()
            .header(
                HEADER_DISCO_CLIENT,
                DiscoClientIdHeaderProvider(params, if (isVerifyingUser) HEADER_ARKOSE_SUFFIX else "").header
            )
            .header(
                HEADER_DISCO_PARAMS_KEY,
                DiscoParamsHeaderProvider(params, featureConfig).header
            )
            .apply {
                // The token is read again for every request; if it is null, no Authorization
                // header is added, and a token abc yields Bearer abc.
                tokenHandler.getToken()?.let {
                    header(HEADER_AUTHORIZATION, "$HEADER_BEARER $it")
                }

                if (params.userAgent.isNotBlank()) {
                    header(HEADER_USER_AGENT, params.userAgent)
                }
            }
            .build()
            .run { chain.proceed(this) }
    }
}
