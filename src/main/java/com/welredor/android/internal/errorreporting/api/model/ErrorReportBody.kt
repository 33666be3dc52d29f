/*
 * Payload for one error report as sent to the errors endpoint, with snake_case JSON keys set
 * through @Json. Only platform and sdkVersion are non-null; every other property may be null.
 */
package com.welredor.android.internal.errorreporting.api.model

import com.welredor.android.context.Platform
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * generateAdapter = true makes Moshi use the generated ErrorReportBodyJsonAdapter for this class
 * rather than reflection.
 */
@JsonClass(generateAdapter = true)
internal data class ErrorReportBody(
    val platform: Platform,
    @Json(name = "sdk_version") val sdkVersion: String,
    @Json(name = "ql_runtime_version") val qlRuntimeVersion: String?,
    @Json(name = "welredor_javascript_version") val welredorJavaScriptVersion: String?,
    val timestamp: Date?,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "error_message") val errorMessage: String?,
    @Json(name = "stack_trace") val stackTrace: List<String>?,
    @Json(name = "additional_details") val additionalDetails: String?,
    @Json(name = "host_app") val hostApp: HostApp?,
    val device: String?
)
