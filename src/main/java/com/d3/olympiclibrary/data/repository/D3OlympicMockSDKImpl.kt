/*
 * Builds the fully mocked variant of the Olympic SDK. provideOlympicApi never calls the parent's
 * version, so the MockOlympicApi gets only the context and an OlympicApi created by MockRetrofit.
 * Failure rate, error rate, delay and variance are read from integer resources whenever the API is
 * provided. getInstance keeps its instance in this class's own companion field, separate from the
 * hybrid singleton.
 */
package com.d3.olympiclibrary.data.repository

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.api.MockOlympicApi
import com.d3.olympiclibrary.framework.api.OlympicApi
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.mock.MockRetrofit
import retrofit2.mock.NetworkBehavior

@Keep
class D3OlympicMockSDKImpl(private val applContext: Context) : D3OlympicSDKImpl(applContext) {

    private fun createMockRetrofit(retrofit: Retrofit, context: Context): MockRetrofit {
        // Create the Behavior
        val behavior = NetworkBehavior.create()
        // Set the desired behavior
        behavior.setFailurePercent(context.resources.getInteger(R.integer.network_failure_percentuage))
        // A failure makes the call throw as if the network dropped, while an error returns an HTTP
        // error response, so the two percentages exercise different handling paths.
        behavior.setErrorPercent(context.resources.getInteger(R.integer.network_error_percentuage))
        behavior.setDelay(context.resources.getInteger(R.integer.network_delay_ms).toLong(), TimeUnit.MILLISECONDS)
        behavior.setVariancePercent(context.resources.getInteger(R.integer.network_delay_variance))
        // Create a MockRetrofit object using a NetworkBehavior instance
        return MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build()
    }

    override fun provideOlympicApi(appContext: Context, retrofit: Retrofit): OlympicApi {
        return MockOlympicApi(
                appContext,
                createMockRetrofit(retrofit, appContext).create(OlympicApi::class.java)
        )
    }

    companion object {

        var lazyD3OlympicSDK: D3OlympicSDKImpl? = null

        /**
         * Get or create the instance of the d3 olympic SDK (mocked implementation)
         */
        @Keep
        @JvmStatic
        fun getInstance(app: Application): D3OlympicSDKImpl {
            // The same two-step check as the hybrid variant, and the instance is given the
            // application context rather than the Application passed in.
            return lazyD3OlympicSDK ?: synchronized(this) {
                lazyD3OlympicSDK ?: D3OlympicMockSDKImpl(app.applicationContext).also { lazyD3OlympicSDK = it }
            }
        }
    }



}
