/*
 * Serves geo information through a TimedCache of Singles whose entries last thirty minutes.
 * createCachedSingle obtains new requests from createRequest.
 */
package com.welredor.android.event

import com.welredor.android.common.cache.TimedCache
import com.welredor.android.common.cache.rx.createCachedSingle
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.model.GeoIspInformation
import io.reactivex.Single
import java.util.concurrent.TimeUnit

internal class GeoInformationProviderImpl(
    private val eventApi: EventApi,
    getCurrentTimeMillis: () -> Long
) : GeoInformationProvider {

    private val timedCache = TimedCache<GeoIspInformation>(
        TIMEOUT,
        TIMEOUT_UNITS,
        getCurrentTimeMillis
    )

    // this stops multiple requests being fired when empty cache is consumed multiple times rapidly.
    // Set when the request is created and cleared once it terminates.
    private var inFlightRequest: Single<GeoIspInformation>? = null

    override fun geoInformation(): Single<GeoIspInformation> = createCachedSingle(timedCache, ::createRequest)

    /**
     * The lock covers the check and the assignment of inFlightRequest.
     * The request is cached, so every subscriber shares a single call.
     */
    @Synchronized
    fun createRequest(): Single<GeoIspInformation> = inFlightRequest ?: eventApi.getGeoInformation()
        .doOnTerminate { synchronized(this) { inFlightRequest = null } }
        .cache()
        .also { inFlightRequest = it }

    companion object {
        /**
         * Passed together with TIMEOUT_UNITS to TimedCache, giving a thirty-minute lifetime.
         */
        const val TIMEOUT = 30L
        internal val TIMEOUT_UNITS = TimeUnit.MINUTES
    }
}
