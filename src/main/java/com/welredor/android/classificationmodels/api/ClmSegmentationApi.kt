/*
 * Asks the server's classification models for the user's segmentation from the user's cohorts.
 */
package com.welredor.android.classificationmodels.api

import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ClmSegmentationApi {

    @POST("clm/segmentation")
    suspend fun segmentation(@Body body: Map<String, @JvmSuppressWildcards Any>): ClmSegmentationResponse
}
