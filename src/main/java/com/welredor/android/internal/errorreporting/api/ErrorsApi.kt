/*
 * Retrofit endpoint that posts a batch of error reports as a single JSON list and returns the raw
 * Response, so callers check the HTTP status themselves.
 */
package com.welredor.android.internal.errorreporting.api

import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ErrorsApi {

    @POST("/sdk-errors/v2/errors")
    suspend fun reportError(
        @Body errorReportBodies: List<ErrorReportBody>
    ): Response<Unit>
}
