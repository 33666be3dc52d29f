/*
 * OkHttp interceptor that records a request's size when the request carries a marker header. The
 * marker's value becomes the metric name and Content-Length becomes the value. The metric is
 * handed to MetricTracker before the request proceeds.
 */
package com.welredor.android.metrics

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
internal class MetricInterceptor(
    val metricTracker: MetricTracker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Evaluates to None unless the marker header is present and Content-Length parses as an
        // Int. In that case no metric is recorded and the request, marker included, is sent as is.
        val requestSize = request
            .header(HEADER_TRACK_REQUEST_SIZE_METRIC)
            .toOption()
            .flatMap { requestName ->
                request.header("Content-Length").toOption().flatMap {
                    it.toIntOrNull().toOption().map { requestName to it }
                }
            }

        return when (requestSize) {
            is None -> chain.proceed(request)
            is Some -> {
                val (requestName, size) = requestSize.value
                metricTracker.trackMetric(Metric.requestSizeInBytes(requestName, size))
                // Only the marker header is removed. All other headers and the body are carried
                // over into the rebuilt request.
                chain.proceed(
                    request.newBuilder().headers(
                        request.headers.newBuilder().removeAll(HEADER_TRACK_REQUEST_SIZE_METRIC).build()
                    ).build()
                )
            }
        }
    }

    companion object {
        const val HEADER_TRACK_REQUEST_SIZE_METRIC = "TrackRequestSizeMetric"
    }
}
