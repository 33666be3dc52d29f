/*
 * Declares one Retrofit GET call that sends a url and a classify flag as query parameters and
 * emits the parsed WatsonInformation once.
 */
package com.welredor.android.event.api

import com.welredor.android.event.api.model.WatsonInformation
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface WatsonApi {
    @GET("watson")
    fun getWatsonInformation(
        @Query("url") url: String,
        @Query("classify") classify: Boolean
    ): Single<WatsonInformation>
}
