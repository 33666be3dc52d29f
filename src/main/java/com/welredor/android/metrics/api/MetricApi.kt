/*
 * Retrofit endpoint that POSTs a batch of metrics to internal/metrics with an optional referer
 * header, returning a Completable.
 */
package com.welredor.android.metrics.api

import com.welredor.android.metrics.api.models.MetricBody
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface MetricApi {

    @POST("internal/metrics")
    fun trackMetrics(@Header("referer") referrer: String?, @Body metrics: MetricBody): Completable
}
