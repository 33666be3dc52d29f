/*
 * Carries a push payload's sport name and code, results event label and web view URL, mapped by
 * Gson from snake_case JSON keys.
 */
package com.d3.olympiclibrary.framework.ui.notification

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle absent keys.
 */
internal data class PushDataEvent(
        @SerializedName("sport_name")
        val sportName: String? = null,
        @SerializedName("sport_code")
        val sportCode: String? = null,
        @SerializedName("results_event_label")
        val eventLabel: String? = null,
        @SerializedName("webview_url")
        val webViewUrl: String? = null
) : PushData()
