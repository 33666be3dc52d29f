/*
 * The host application an error was recorded in, stored as JSON text in the errors table and sent
 * as host_app with the error report.
 */
package com.welredor.android.internal.errorreporting.db.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HostApp(
    val name: String?,
    val version: String?,
)
