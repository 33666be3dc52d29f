/*
 * Declares the Retrofit endpoints for posting event batches, fetching geo and ISP details and
 * reading back a user's stored events. Each call returns an RxJava Single that emits one parsed
 * response or an error.
 */
package com.welredor.android.event.api

import com.welredor.android.event.api.model.GeoIspInformation
import com.welredor.android.event.api.model.GetEventResponse
import com.welredor.android.event.api.model.TrackBatchEventResponse
import com.welredor.android.event.api.model.TrackEventBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface EventApi {
    /**
     * The header names a size metric for this request and carries no event data; the whole list
     * goes out as one JSON array body.
     */
    @Headers("TrackRequestSizeMetric: sdk_events_batch_size_bytes")
    @POST("batch/events?sdkp=true")
    fun trackEvents(
        @Query("enrich") enrich: Boolean,
        @Body event: List<TrackEventBody>
    ): Single<List<TrackBatchEventResponse>>

    @GET("geoip")
    fun getGeoInformation(): Single<GeoIspInformation>

    /**
     * from and to default to null, and Retrofit leaves out null query parameters, so
     * getEvents(userId) sends only user_id.
     */
    @GET("events")
    fun getEvents(
        @Query("user_id") userId: String,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): Single<List<GetEventResponse>>
}
