/*
 * Declares the Retrofit POST to the relative path identify, sending an IdentifyBody and emitting
 * the IdentifyResponse as a Single.
 */
package com.welredor.android.identify.api

import com.welredor.android.identify.api.model.IdentifyBody
import com.welredor.android.identify.api.model.IdentifyResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface IdentifyApi {

    @POST("identify")
    fun identify(@Body body: IdentifyBody): Single<IdentifyResponse>
}
