/*
 * Retrofit declaration of the single GET request that returns a workspace's lookalike models as
 * one value.
 */
package com.welredor.android.lookalike.api

import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * API declaration for fetching lookalike data
 */
internal interface LookalikeDataApi {
    /**
     * The workspace id is substituted into the relative path, so for id w1 the request goes to
     * models/w1-models.json under the Retrofit base URL.
     */
    @GET("models/{workspaceId}-models.json")
    fun getLookalikes(
        @Path("workspaceId") workspaceId: String
    ): Single<LookalikeData>
}
