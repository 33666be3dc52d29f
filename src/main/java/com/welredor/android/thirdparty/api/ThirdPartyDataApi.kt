/*
 * Retrofit interface with two POST calls that run when subscribed: tpd sends a user-id body and
 * returns a map from strings to string lists, and tpd/usage sends a usage report.
 */
package com.welredor.android.thirdparty.api

import com.welredor.android.thirdparty.api.model.ThirdPartyDataBody
import com.welredor.android.thirdparty.api.model.ThirdPartyDataUsageBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ThirdPartyDataApi {
    @POST("tpd")
    fun getData(@Body body: ThirdPartyDataBody): Single<Map<String, List<String>>>

    @POST("tpd/usage")
    fun reportUsage(@Body body: ThirdPartyDataUsageBody): Completable
}
