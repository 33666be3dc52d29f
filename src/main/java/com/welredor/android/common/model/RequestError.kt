/*
 * Holds a request id together with its nested error details, and formats them as multiline text
 * with one labelled field per line.
 */
package com.welredor.android.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RequestError(
    @Json(name = "request_id") val requestId: String,
    val error: RequestErrorDetails
) {
    /**
     * trimIndent removes the shared leading indentation and the blank first and last lines; a null
     * cause prints as the word null.
     */
    fun toPrintableString(): String =
        """
                RequestId: $requestId
                Code: ${error.code}
                Status: ${error.status}
                Message: ${error.message}
                Docs: ${error.docs}
                Cause: ${error.cause}
        """.trimIndent()
}
