/*
 * Builds the hybrid variant of the Olympic SDK by replacing the parent's API with a
 * HybridOlympicApi. That object gets both the parent's Retrofit-backed OlympicApi and a mock
 * OlympicApi. The mock API's simulated failures, errors and latency come from integer resources.
 * getInstance creates one instance on first use from the application context.
 */
package com.d3.olympiclibrary.data.repository

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.api.HybridOlympicApi
import com.d3.olympiclibrary.framework.api.OlympicApi
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.mock.MockRetrofit
import retrofit2.mock.NetworkBehavior

@Keep
class D3OlympicHybridSDKImpl(private val applContext: Context) : D3OlympicSDKImpl(applContext) {

    private fun createMockRetrofit(retrofit: Retrofit, context: Context): MockRetrofit {
        // Create the Behavior
        val behavior = NetworkBehavior.create()
        // Set the desired behavior
        behavior.setFailurePercent(context.resources.getInteger(R.integer.network_failure_percentuage))
        behavior.setErrorPercent(context.resources.getInteger(R.integer.network_error_percentuage))
        behavior.setDelay(context.resources.getInteger(R.integer.network_delay_ms).toLong(), TimeUnit.MILLISECONDS)
        // Variance spreads the delay by up to this percentage either way, so a 1000 ms delay with
        // variance 20 lands between 800 and 1200 ms.
        behavior.setVariancePercent(context.resources.getInteger(R.integer.network_delay_variance))
        // Create a MockRetrofit object using a NetworkBehavior instance
        return MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build()
    }

    override fun provideOlympicApi(appContext: Context, retrofit: Retrofit): OlympicApi {
        return HybridOlympicApi(
                super.provideOlympicApi(appContext, retrofit),
                appContext,
                createMockRetrofit(retrofit, appContext).create(OlympicApi::class.java)
        )
    }

    companion object {

        var lazyD3OlympicSDK: D3OlympicSDKImpl? = null

        /**
         * Get or create the instance of the d3 olympic SDK (hybrid implementation)
         */
        @Keep
        @JvmStatic
        fun getInstance(app: Application): D3OlympicSDKImpl {
            // The outer check skips the lock once an instance exists, and the repeated check
            // inside stops a thread that waited on the lock from building a second one.
            return lazyD3OlympicSDK ?: synchronized(this) {
                lazyD3OlympicSDK ?: D3OlympicHybridSDKImpl(app.applicationContext).also { lazyD3OlympicSDK = it }
            }
        }
    }



}
