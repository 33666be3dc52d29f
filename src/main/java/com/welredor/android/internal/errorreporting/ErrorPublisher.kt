/*
 * Sends the stored, not yet published errors to the error endpoint in one request (retried once
 * connected) and marks them published when the server accepts them. Failures are logged; the
 * errors stay for the next start.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.context.Platform
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.HostAppJsonAdapter
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ErrorPublisher(
    private val errorDao: ErrorDao,
    private val api: ErrorsApi,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger,
) {
    /**
     * Reads the unpublished errors on IO, turns each into a report body, sends them all in one
     * request and marks exactly those ids published on success. Any exception is logged, and the
     * rows stay unpublished for a later call.
     */
    suspend fun publish() {
        try {
            val errors = withContext(Dispatchers.IO) { errorDao.unpublishedErrors() }
            // When nothing is stored, no request is made, which also means markPublished is never
            // called with an empty list from here.
            if (errors.isEmpty()) return
            // Parses the hostApp JSON text that ErrorReporterImpl wrote back into a HostApp.
            val hostAppAdapter = HostAppJsonAdapter(Moshi.Builder().build())
            // The stored stack trace has one frame per line, so lines() turns "a\nb" into ["a",
            // "b"].
            val bodies = errors.map { e ->
                ErrorReportBody(
                    platform = Platform.fromString(e.platform),
                    sdkVersion = e.sdkVersion,
                    qlRuntimeVersion = e.qlRuntimeVersion,
                    welredorJavaScriptVersion = e.welredorJavascriptVersion,
                    timestamp = e.timeStamp,
                    userId = e.userId,
                    errorMessage = e.errorMessage,
                    stackTrace = e.stackTrace?.lines(),
                    additionalDetails = e.additionDetails,
                    hostApp = e.hostApp?.let { hostAppAdapter.fromJson(it) },
                    device = e.device,
                )
            }
            val response = networkErrorHandler.retryWhenConnected { api.reportError(bodies) }
            // isSuccessful means a 2xx status. Only the ids read before sending are marked, so
            // errors stored in the meantime wait for the next publish.
            if (response.isSuccessful) {
                withContext(Dispatchers.IO) { errorDao.markPublished(errors.map { it.id }) }
            } else {
                // A refused request leaves every row unpublished, and only the HTTP status code is
                // logged.
                logger.w { "Error reports refused: ${response.code()}" }
            }
        } catch (e: Exception) {
            logger.w(e) { "Error publishing error reports" }
        }
    }
}
