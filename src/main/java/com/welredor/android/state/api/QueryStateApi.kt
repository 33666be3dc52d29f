/*
 * Declares the Retrofit endpoints that POST a StateBody with a fetch_unseen query flag and get
 * back an optional StateResponse. The legacy path returns an RxJava Single, while the other is a
 * suspend call.
 */
package com.welredor.android.state.api

import arrow.core.Option
import com.welredor.android.state.api.model.StateBody
import com.welredor.android.state.api.model.StateResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface QueryStateApi {

    /**
     * Both endpoints take the same body and flag and differ only in path and calling style.
     */
    @POST("/v1.0/state/legacy")
    fun synchroniseLegacyState(
        @Body state: StateBody,
        @Query("fetch_unseen") fetchUnseen: Boolean
    ): Single<Option<StateResponse>>

    @POST("/v1.0/state")
    suspend fun synchroniseState(
        @Body state: StateBody,
        @Query("fetch_unseen") fetchUnseen: Boolean
    ): Option<StateResponse>
}
